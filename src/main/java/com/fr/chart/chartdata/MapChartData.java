/*
 * Implements ChartData but adds no fields or methods of its own.
 */
package com.fr.chart.chartdata;

import com.fr.base.chart.chartdata.ChartData;

public class MapChartData implements ChartData {
}
