package com.fr.chart.base;

/**
 * Marker drawn at each data point, by name ("NullMarker" draws none).
 */
public class AttrMarkerType extends DataSeriesCondition {
    /**
     * Only the constructor sets it; this class has no getter or setter.
     */
    private String markerType;

    public AttrMarkerType(String markerType) {
        this.markerType = markerType;
    }
}
