package com.fr.chart.chartattr;

/**
 * Meter plot in the blue style.
 */
public class MeterBluePlot extends MeterPlot {
}
