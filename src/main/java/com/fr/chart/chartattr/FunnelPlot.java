package com.fr.chart.chartattr;

/**
 * Funnel plot.
 */
public class FunnelPlot extends Plot {
}
