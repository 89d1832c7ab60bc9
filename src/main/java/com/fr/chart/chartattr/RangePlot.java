package com.fr.chart.chartattr;

/**
 * Range plot: a low and high value per category.
 */
public class RangePlot extends Plot {
}
