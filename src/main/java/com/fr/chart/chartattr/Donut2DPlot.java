package com.fr.chart.chartattr;

/**
 * Donut plot.
 */
public class Donut2DPlot extends Plot {
}
