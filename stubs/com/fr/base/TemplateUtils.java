// Stand-in for the host reporting server: reads text templates from the class path and fills them.
package com.fr.base;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateUtils {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]*)\\}");

    private TemplateUtils() {
    }

    /**
     * The class path resource (e.g. "/com/fr/chart/web/chartHyperlinkJS.tpl") as text in the charset.
     */
    public static String readTemplate2String(String classpathPath, String charset) throws IOException {
        String path = classpathPath.startsWith("/") ? classpathPath : "/" + classpathPath;
        InputStream in = TemplateUtils.class.getResourceAsStream(path);
        if (in == null) {
            throw new FileNotFoundException("No template " + path);
        }
        try {
            return new String(in.readAllBytes(), charset);
        } finally {
            in.close();
        }
    }

    /**
     * Replaces each ${key} whose key is in the map by its value (null gives ""); others stay.
     */
    public static String renderParameter4Tpl(String tpl, Map map) {
        Matcher m = PLACEHOLDER.matcher(tpl);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String key = m.group(1);
            String value = m.group();
            if (map.containsKey(key)) {
                Object v = map.get(key);
                value = v == null ? "" : v.toString();
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
