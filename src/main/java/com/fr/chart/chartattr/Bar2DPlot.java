package com.fr.chart.chartattr;

/**
 * Column plot; horizontal turns the columns into bars, stacked piles the series per category.
 */
public class Bar2DPlot extends Plot {
    /**
     * Both flags off by default: vertical columns, series side by side.
     */
    private boolean horizontal = false;
    private boolean stacked = false;

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    /**
     * The percent presets combine this with a percentage y axis.
     */
    public void setStacked(boolean stacked) {
        this.stacked = stacked;
    }

    public boolean isStacked() {
        return stacked;
    }
}
