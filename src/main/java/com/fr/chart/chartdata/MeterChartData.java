package com.fr.chart.chartdata;

/**
 * Meter data: names with their values, in the same order. ChartModule registers it under
 * "MeterData", so report definitions build it through StableFactory with the no-arg constructor.
 */
public class MeterChartData implements MeterData {
    /**
     * These start empty rather than null, so data built with no arguments reads as having no
     * entries.
     */
    private Object[] names = new Object[0];
    private Object[] values = new Object[0];

    public MeterChartData() {
    }

    public MeterChartData(Object[] names, Object[] values) {
        initsData(names, values);
    }

    /**
     * Keeps the given arrays as they are; names[i] belongs with values[i].
     */
    public void initsData(Object[] names, Object[] values) {
        this.names = names;
        this.values = values;
    }

    public Object[] getNames() {
        return names;
    }

    public Object[] getValues() {
        return values;
    }
}
