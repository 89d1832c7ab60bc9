// Stand-in for the host reporting server: a row or column inserted or removed in the report.
package com.fr.general.data;

import com.fr.base.Formula;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rows or columns inserted (count &gt; 0) or removed (count &lt; 0) at a 0-based index.
 * {@link #mod_object(Object)} moves the A1-style cell references of formulas that lie at or after
 * the index; references inside a removed range move to the index.
 */
public class MOD_COLUMN_ROW {
    private static final Pattern REF = Pattern.compile(
            "\"[^\"]*\"|(?<![A-Za-z0-9_.$])(\\$?)([A-Z]+)(\\$?)([0-9]+)(?![A-Za-z0-9_(])");

    private final boolean row;
    private final int index;
    private final int count;

    public MOD_COLUMN_ROW(boolean row, int index, int count) {
        this.row = row;
        this.index = index;
        this.count = count;
    }

    /**
     * Changes a Formula's text in place, and each element of an Object[]; other values are left.
     */
    public void mod_object(Object value) {
        if (value instanceof Object[]) {
            for (Object o : (Object[]) value) {
                mod_object(o);
            }
        } else if (value instanceof Formula) {
            Formula formula = (Formula) value;
            if (formula.getContent() != null) {
                formula.setContent(modText(formula.getContent()));
            }
        }
    }

    private String modText(String text) {
        Matcher m = REF.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            if (m.group(2) == null) {
                continue;
            }
            int col = 0;
            for (char c : m.group(2).toCharArray()) {
                col = col * 26 + (c - 'A' + 1);
            }
            col--;
            int r = Integer.parseInt(m.group(4)) - 1;
            if (row) {
                r = move(r);
            } else {
                col = move(col);
            }
            String ref = m.group(1) + columnName(col) + m.group(3) + (r + 1);
            m.appendReplacement(sb, Matcher.quoteReplacement(ref));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private int move(int i) {
        return i < index ? i : Math.max(index, i + count);
    }

    private static String columnName(int col) {
        String name = "";
        for (int c = col + 1; c > 0; c = (c - 1) / 26) {
            name = (char) ('A' + (c - 1) % 26) + name;
        }
        return name;
    }
}
