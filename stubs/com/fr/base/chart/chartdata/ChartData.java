// Stand-in for the host reporting server: marker for the data a chart is drawn from.
package com.fr.base.chart.chartdata;

public interface ChartData {
}
