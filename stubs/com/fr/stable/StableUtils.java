// Stand-in for the host reporting server: path joining and the licence bytes (none here).
package com.fr.stable;

public class StableUtils {

    private StableUtils() {
    }

    /**
     * Joins the parts with '/', with exactly one separator between parts.
     */
    public static String pathJoin(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            part = part.replace('\\', '/');
            if (sb.length() > 0) {
                boolean endsSlash = sb.charAt(sb.length() - 1) == '/';
                boolean startsSlash = part.startsWith("/");
                if (endsSlash && startsSlash) {
                    part = part.substring(1);
                } else if (!endsSlash && !startsSlash) {
                    sb.append('/');
                }
            }
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * The licence file's bytes; there is no licence here.
     */
    public static byte[] getBytes() {
        return null;
    }
}
