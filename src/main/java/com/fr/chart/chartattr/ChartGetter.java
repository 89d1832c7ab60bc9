package com.fr.chart.chartattr;

/**
 * Marker class the host looks up under "BaseChartGetter" to find the chart module.
 */
public class ChartGetter {
}
