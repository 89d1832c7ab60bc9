package com.fr.chart.chartglyph;

import java.awt.geom.Rectangle2D;

/**
 * Places bars as 2D bars do, and gives each a top and a side face as deep as the plot.
 */
public class Bar3DPlotGlyph extends Bar2DPlotGlyph {

    public void dealShape4Bar(DataSeries series, CustomPlotGlyph plot, BarDataWithAxisGlyph bar, int index) {
        // The 2D pass must run first, because the faces are built from the bounds of the shapes it
        // sets.
        super.dealShape4Bar(series, plot, bar, index);
        double dx = bar.xAxisGlyph.getDeepX();
        double dy = bar.xAxisGlyph.getDeepY();
        for (int i = 0; i < series.getDataPointCount(); i++) {
            if (series.getShape(i) != null) {
                Rectangle2D r = series.getShape(i).getBounds2D();
                // The top face sweeps the bar's top edge back by the x axis depth, and the side
                // face sweeps its right edge.
                series.setFaces(i, face(r.getX(), r.getY(), r.getMaxX(), r.getY(), dx, dy),
                        face(r.getMaxX(), r.getY(), r.getMaxX(), r.getMaxY(), dx, dy));
            }
        }
    }
}
