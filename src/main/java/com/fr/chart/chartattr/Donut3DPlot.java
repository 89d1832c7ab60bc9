package com.fr.chart.chartattr;

/**
 * Donut plot drawn in 3D.
 */
public class Donut3DPlot extends Plot {
}
