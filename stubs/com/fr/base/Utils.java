// Stand-in for the host reporting server: value conversions.
package com.fr.base;

import java.math.BigDecimal;

public class Utils {

    private Utils() {
    }

    /**
     * The number the text holds (Integer, Long or Double), or null when it is not a number.
     */
    public static Number string2Number(String text) {
        if (text == null) {
            return null;
        }
        BigDecimal d;
        try {
            d = new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        try {
            long l = d.longValueExact();
            if (l == (int) l) {
                return Integer.valueOf((int) l);
            }
            return Long.valueOf(l);
        } catch (ArithmeticException e) {
            return Double.valueOf(d.doubleValue());
        }
    }

    /**
     * The object's text, "" for null.
     */
    public static String objectToString(Object o) {
        return o == null ? "" : o.toString();
    }
}
