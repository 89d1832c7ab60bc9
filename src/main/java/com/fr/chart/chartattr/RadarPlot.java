package com.fr.chart.chartattr;

/**
 * Radar plot; filled paints the area inside each series' line.
 */
public class RadarPlot extends Plot {
    /**
     * Defaults to true, so areas are filled unless switched off.
     */
    private boolean filled = true;

    public void setIsFilled(boolean filled) {
        this.filled = filled;
    }

    public boolean isFilled() {
        return filled;
    }
}
