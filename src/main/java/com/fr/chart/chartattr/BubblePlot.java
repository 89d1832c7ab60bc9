package com.fr.chart.chartattr;

/**
 * Bubble plot: x, y and bubble size per point.
 */
public class BubblePlot extends Plot {
}
