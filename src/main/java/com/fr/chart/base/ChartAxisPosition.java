package com.fr.chart.base;

/**
 * The value axis a series of a combination chart is measured on.
 */
public enum ChartAxisPosition {
    /**
     * CustomPlot puts AXIS_RIGHT on the second axis and anything else on the left.
     */
    AXIS_LEFT, AXIS_RIGHT
}
