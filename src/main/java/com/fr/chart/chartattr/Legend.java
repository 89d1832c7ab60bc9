/*
 * Holds whether a plot's legend is shown.
 */
package com.fr.chart.chartattr;

import java.io.Serializable;

/**
 * A plot's legend.
 */
public class Legend implements Serializable {
    /**
     * Starts true, so a new legend is shown until set otherwise.
     */
    private boolean legendVisible = true;

    public void setLegendVisible(boolean legendVisible) {
        this.legendVisible = legendVisible;
    }

    public boolean isLegendVisible() {
        return legendVisible;
    }
}
