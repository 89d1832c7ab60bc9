package com.fr.chart.chartglyph;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A series drawn as a filled area between its stacked top and the sum of the areas below it.
 * Its data point shapes only mark where the labels go.
 */
public class DataSeries4Area extends DataSeries {

    public DataSeries4Area(int seriesIndex, String seriesName, Object[] values, int categoryCount) {
        super(seriesIndex, seriesName, values, categoryCount);
    }

    /**
     * Only the filled area is drawn; point shapes are skipped, and nothing is drawn before a
     * series shape is set.
     */
    void draw(Graphics2D g) {
        if (getSeriesShape() == null) {
            return;
        }
        Color color = getColor();
        g.setColor(color);
        g.fill(getSeriesShape());
        g.setColor(color.darker());
        g.draw(getSeriesShape());
    }
}
