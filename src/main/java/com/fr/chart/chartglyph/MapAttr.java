package com.fr.chart.chartglyph;

import java.awt.Image;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A map drawn as an image, with named shapes on it and a version that changes when the map does.
 */
public class MapAttr {

    private Image mapImage;
    private long versionID;
    private LinkedHashMap<String, MapShapeValue> shapeValues = new LinkedHashMap<String, MapShapeValue>();

    public MapAttr(Image mapImage, long versionID) {
        this.mapImage = mapImage;
        this.versionID = versionID;
    }

    public void addShapeValue(MapShapeValue shapeValue) {
        // Keyed by name: a second shape with the same name replaces the first but keeps its
        // position.
        shapeValues.put(shapeValue.getName(), shapeValue);
    }

    public Image getMapImage() {
        return mapImage;
    }

    public long getVersionID() {
        return versionID;
    }

    /**
     * The names of the shapes, in the order they were added.
     */
    public Iterator shapeValuesIterator() {
        // This iterates the live key set, so removing through it removes the shape from the map.
        return shapeValues.keySet().iterator();
    }

    public MapShapeValue getShapeValue(String name) {
        return shapeValues.get(name);
    }
}
