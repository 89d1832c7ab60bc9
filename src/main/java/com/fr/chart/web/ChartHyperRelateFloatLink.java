package com.fr.chart.web;

/**
 * Link to a related chart in a float element of the report.
 */
public class ChartHyperRelateFloatLink extends ChartHyperRelateLink {

    private static final long serialVersionUID = -2279157437286531049L;

    /**
     * Always false, because the related chart sits in a float element.
     */
    public boolean isRealtedCell() {
        return false;
    }
}
