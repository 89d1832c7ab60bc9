package com.fr.chart.chartattr;

/**
 * Area plot; stacked areas add up per category.
 */
public class AreaPlot extends Plot {
    /**
     * Off by default: each area rises from zero on its own.
     */
    private boolean stacked = false;

    public void setStacked(boolean stacked) {
        this.stacked = stacked;
    }

    public boolean isStacked() {
        return stacked;
    }
}
