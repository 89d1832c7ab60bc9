package com.fr.chart.base;

import java.awt.Color;

/**
 * Series border colour and line style (0 = no border).
 */
public class AttrBorder extends DataSeriesCondition {
    private Color borderColor = Color.BLACK;
    /**
     * 0 means no border; the colour is kept apart and style 0 does not clear it.
     */
    private int borderStyle = 0;

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderStyle(int borderStyle) {
        this.borderStyle = borderStyle;
    }

    public int getBorderStyle() {
        return borderStyle;
    }
}
