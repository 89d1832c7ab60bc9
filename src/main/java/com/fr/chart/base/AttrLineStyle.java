package com.fr.chart.base;

/**
 * Style of the line joining a series' points.
 */
public class AttrLineStyle extends DataSeriesCondition {
    /**
     * No line: the points stay unconnected.
     */
    public static final int NONE = 0;
    public static final int SOLID = 1;

    /**
     * New instances draw a solid line; NONE has to be set explicitly.
     */
    private int lineStyle = SOLID;

    public AttrLineStyle() {
    }

    public AttrLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    /**
     * No check that the value is NONE or SOLID.
     */
    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public int getLineStyle() {
        return lineStyle;
    }
}
