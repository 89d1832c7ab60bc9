package com.fr.chart.chartglyph;

import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

/**
 * Places line series: a marker at the middle of each category and a path through the markers,
 * broken where a value is missing.
 */
public class LinePlotGlyph extends CategoryPlotGlyph {
    private static final double MARKER = 6;

    public void dealLine4PlotGlyph(DataSeries series, CategoryPlotGlyph plot, AxisGlyph xAxis, AxisGlyph yAxis, int index) {
        GeneralPath path = new GeneralPath();
        boolean joined = false;
        for (int i = 0; i < series.getDataPointCount(); i++) {
            double value = series.getValue(i);
            if (Double.isNaN(value)) {
                // A missing value breaks the line: the next point starts a new subpath with
                // moveTo.
                joined = false;
                continue;
            }
            // Adding 0.5 puts the point at the middle of its category slot.
            double x = xAxis.getPixel(xAxis.getTickIndex4Value(i) + 0.5);
            double y = yAxis.getPixel(value);
            if (joined) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
            }
            joined = true;
            // Missing values get no marker, so they get no label either.
            series.setShape(i, new Ellipse2D.Double(x - MARKER / 2, y - MARKER / 2, MARKER, MARKER), yAxis.format(value));
        }
        series.setSeriesShape(path);
    }
}
