package com.fr.chart.chartattr;

/**
 * Map plot: values coloured on map regions.
 */
public class MapPlot extends Plot {
}
