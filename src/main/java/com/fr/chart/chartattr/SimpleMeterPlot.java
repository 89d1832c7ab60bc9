package com.fr.chart.chartattr;

/**
 * Meter plot in the simple style.
 */
public class SimpleMeterPlot extends MeterPlot {
}
