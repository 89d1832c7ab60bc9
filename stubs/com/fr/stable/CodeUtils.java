// Stand-in for the host reporting server: decodes the web client's [4e2d]-style character escapes.
package com.fr.stable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeUtils {

    private static final Pattern CJK = Pattern.compile("\\[([0-9a-fA-F]{1,4})\\]");

    private CodeUtils() {
    }

    /**
     * Each escape holds one UTF-16 unit in hex: "[4e2d][6587]" becomes "中文"; other text passes
     * through unchanged.
     */
    public static String cjkDecode(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = CJK.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            char c = (char) Integer.parseInt(m.group(1), 16);
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
