/*
 * Holds category chart data as parallel arrays: category labels, series names and a table of
 * values. Second and third category levels are set separately after construction.
 */
package com.fr.chart.chartdata;

import com.fr.base.chart.chartdata.ChartData;

/**
 * Category chart data: values[series][category].
 */
public class NormalChartData implements ChartData {
    private Object[] categoryLabels;
    private String[] seriesNames;
    /**
     * values[s][c] is series s at category c. The constructor keeps the given arrays rather than
     * copying them.
     */
    private Object[][] values;
    private Object[] secondCates;
    private Object[] thirdCates;

    public NormalChartData(Object[] categoryLabels, String[] seriesNames, Object[][] values) {
        this.categoryLabels = categoryLabels;
        this.seriesNames = seriesNames;
        this.values = values;
    }

    public Object[] getCategoryLabels() {
        return categoryLabels;
    }

    public String[] getSeriesNames() {
        return seriesNames;
    }

    public Object[][] getSeriesValues() {
        return values;
    }

    public void setSecondCates(Object[] secondCates) {
        this.secondCates = secondCates;
    }

    public void setThirdCates(Object[] thirdCates) {
        this.thirdCates = thirdCates;
    }
}
