/*
 * Contract for meter chart data, filled from parallel arrays of names and values.
 */
package com.fr.chart.chartdata;

import com.fr.base.chart.chartdata.ChartData;

/**
 * Interface for meter data
 */
public interface MeterData extends ChartData {
    public static final String XML_TAG ="MeterData";

    public void initsData(Object[] name,Object[] value);
}
