// Stand-in for the host reporting server: the sum of the numbers added.
package com.fr.data.util.function;

/**
 * Values that are not numbers are skipped. The result is a Long while only Integers and Longs were
 * added, else a Double.
 */
public class SumFunction implements DataFunction {
    private long longSum;
    private double doubleSum;
    private boolean decimal;

    public void addData(Object value) {
        if (value instanceof Integer || value instanceof Long) {
            longSum += ((Number) value).longValue();
        } else if (value instanceof Number) {
            doubleSum += ((Number) value).doubleValue();
            decimal = true;
        }
    }

    public Object getResult() {
        return decimal ? (Object) Double.valueOf(longSum + doubleSum) : (Object) Long.valueOf(longSum);
    }

    public void reset() {
        longSum = 0;
        doubleSum = 0;
        decimal = false;
    }
}
