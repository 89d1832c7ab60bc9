package com.fr.chart.chartattr;

/**
 * Stock plot: prices on the y axis, volume on the second axis.
 */
public class StockPlot extends Plot {
    /**
     * Non-null, so Plot reads, writes and compares a SecondAxis for stock plots.
     */
    private Axis secondAxis = new Axis();

    public Axis getSecondAxis() {
        return secondAxis;
    }
}
