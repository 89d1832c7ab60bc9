// Stand-in for the host reporting server: null-safe equality helpers.
package com.fr.general;

import java.util.Objects;

public class ComparatorUtils {

    private ComparatorUtils() {
    }

    /**
     * Null-safe equality; arrays compare element by element, nested arrays too.
     */
    public static boolean equals(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }

    /**
     * Column names compare without regard to case.
     */
    public static boolean tableDataColumnNameEquals(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
