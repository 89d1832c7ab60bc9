package com.fr.chart.chartattr;

/**
 * Line plot.
 */
public class LinePlot extends Plot {
}
