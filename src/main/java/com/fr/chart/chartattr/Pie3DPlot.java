package com.fr.chart.chartattr;

/**
 * Pie plot drawn in 3D.
 */
public class Pie3DPlot extends Plot {
}
