package com.fr.chart.chartglyph;

import java.awt.Point;

/**
 * A named shape on a map image: the points marked on the image, and how they mark it.
 */
public class MapShapeValue {

    private String name;
    private Point[] shape;
    private int markType;

    /**
     * @param markType 0 marks a spot at the first point; any other type marks the coloured
     *                 regions under the points
     */
    public MapShapeValue(String name, Point[] shape, int markType) {
        this.name = name;
        // The array is stored as given, not copied, so later changes to it change this shape.
        this.shape = shape;
        this.markType = markType;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the array held here, which callers share with this value.
     */
    public Point[] getShape() {
        return shape;
    }

    public int getMarkType() {
        return markType;
    }
}
