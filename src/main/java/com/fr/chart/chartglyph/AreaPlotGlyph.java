/*
 * Builds one stacked area series' outline: a path along the tops of its points, then back along
 * the base it stacks on.
 */
package com.fr.chart.chartglyph;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * Places stacked area series: each lies on the sum of the stacked areas before it on its axis.
 */
public class AreaPlotGlyph extends CategoryPlotGlyph {

    public void dealAreaShape4PlotGlyph(DataSeries4Area series, CustomPlotGlyph plot, AxisGlyph xAxis, AxisGlyph yAxis, int index) {
        int count = series.getDataPointCount();
        // An empty series gets no series shape at all.
        if (count == 0) {
            return;
        }
        // The bases are kept so the return pass can trace the bottom edge from right to left.
        double[] bases = new double[count];
        GeneralPath path = new GeneralPath();
        for (int i = 0; i < count; i++) {
            bases[i] = plot.getPreSum4Area(series.getSeriesIndex(), i);
            double value = series.getValue(i);
            // Adding 0.5 puts each point at the middle of its category slot; for example, category
            // 2 of 4 lands at 2.5/4 of the width.
            double x = xAxis.getPixel(xAxis.getTickIndex4Value(i) + 0.5);
            // A NaN point is drawn at its base, so the outline stays continuous, but it gets no
            // point shape.
            double y = yAxis.getPixel(bases[i] + (Double.isNaN(value) ? 0 : value));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            if (!Double.isNaN(value)) {
                series.setShape(i, new Rectangle2D.Double(x, y, 0, 0), yAxis.format(value));
            }
        }
        for (int i = count - 1; i >= 0; i--) {
            path.lineTo(xAxis.getPixel(xAxis.getTickIndex4Value(i) + 0.5), yAxis.getPixel(bases[i]));
        }
        path.closePath();
        series.setSeriesShape(path);
    }
}
