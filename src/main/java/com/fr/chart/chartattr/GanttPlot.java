package com.fr.chart.chartattr;

/**
 * Gantt plot: task bars along a time axis.
 */
public class GanttPlot extends Plot {
}
