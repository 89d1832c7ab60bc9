package com.fr.chart.web;

/**
 * Link to a related chart in a cell of the report.
 */
public class ChartHyperRelateCellLink extends ChartHyperRelateLink {

    private static final long serialVersionUID = 5427851372402310381L;

    /**
     * Always true, because the related chart sits in a cell.
     */
    public boolean isRealtedCell() {
        return true;
    }
}
