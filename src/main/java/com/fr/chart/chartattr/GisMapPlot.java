package com.fr.chart.chartattr;

/**
 * Map plot on an online map service: Baidu when gisType is true, else Google.
 */
public class GisMapPlot extends Plot {
    /**
     * Defaults to true, so a new plot uses Baidu until set otherwise.
     */
    private boolean gisType = true;

    public void setGisType(boolean gisType) {
        this.gisType = gisType;
    }

    public boolean isGisType() {
        return gisType;
    }
}
