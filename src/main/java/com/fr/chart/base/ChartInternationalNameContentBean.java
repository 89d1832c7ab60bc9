package com.fr.chart.base;

/**
 * A chart type's name paired with its index in the type list.
 */
public class ChartInternationalNameContentBean {
    /**
     * Immutable: both fields are final and only the constructor sets them.
     */
    private final String name;
    private final int index;

    public ChartInternationalNameContentBean(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
