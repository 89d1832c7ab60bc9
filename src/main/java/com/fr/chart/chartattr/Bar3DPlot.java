package com.fr.chart.chartattr;

/**
 * Column plot drawn in 3D; horizon-draw lays the series one behind another in depth.
 */
public class Bar3DPlot extends Bar2DPlot {
    /**
     * Off by default; ChartFactory.create3DHorizonDrawPlot turns it on.
     */
    private boolean horizontalDrawBar = false;

    public void setHorizontalDrawBar(boolean horizontalDrawBar) {
        this.horizontalDrawBar = horizontalDrawBar;
    }

    public boolean isHorizontalDrawBar() {
        return horizontalDrawBar;
    }
}
