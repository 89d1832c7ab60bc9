/*
 * Pie plot that stores an integer sub type, starting at 0.
 */
package com.fr.chart.chartattr;

/**
 * Pie plot.
 */
public class PiePlot extends Plot {
    private int subType = 0;

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
