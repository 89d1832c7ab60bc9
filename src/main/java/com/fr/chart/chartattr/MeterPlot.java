package com.fr.chart.chartattr;

/**
 * Meter (gauge) plot.
 */
public class MeterPlot extends Plot {
}
