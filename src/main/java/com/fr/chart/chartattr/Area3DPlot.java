package com.fr.chart.chartattr;

/**
 * Area plot drawn in 3D.
 */
public class Area3DPlot extends AreaPlot {
}
