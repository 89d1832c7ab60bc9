package com.fr.chart.chartattr;

/**
 * XY scatter plot.
 */
public class XYScatterPlot extends Plot {
}
