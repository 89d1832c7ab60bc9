/*
 * Turns each bar series' values into rectangles. For each stacked group, it records the union of
 * the stack's rectangles per category, which is sent with the glyph's JSON. The parent plot
 * supplies the bar width, the slot start and the stacked base below each bar.
 * setTotalRectForStackedBar reads the series' shapes, so it only totals what dealShape4Bar has
 * already set.
 */
package com.fr.chart.chartglyph;

import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;

import java.awt.geom.Rectangle2D;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Places bar series in their slots, stacked on the series before them in their group, as the
 * parent glyph says.
 */
public class Bar2DPlotGlyph extends CategoryPlotGlyph {
    /**
     * Per stacked group, keyed by its first series, the bounds of the whole stack per category.
     */
    private Map<Integer, Rectangle2D[]> stackedTotals = new LinkedHashMap<Integer, Rectangle2D[]>();

    public void dealShape4Bar(DataSeries series, CustomPlotGlyph plot, BarDataWithAxisGlyph bar, int index) {
        double barWidth = plot.getBarPercent(bar.barCount);
        for (int i = 0; i < series.getDataPointCount(); i++) {
            double value = series.getValue(i);
            // NaN values get no shape, which also leaves them out of the stack totals.
            if (!Double.isNaN(value)) {
                // The flag tells the plot whether the value is negative, so its base can be looked
                // up separately for negatives.
                double base = plot.getPreSum4Bar(series.getSeriesIndex(), i, value < 0);
                double start = plot.getBarStartPercent(barWidth, i, bar);
                double x0 = bar.xAxisGlyph.getPixel(start);
                double y0 = bar.yAxisGlyph.getPixel(base);
                double y1 = bar.yAxisGlyph.getPixel(base + value);
                // y0 and y1 come in either order; a negative value puts y1 below y0. The top is
                // therefore the smaller pixel and the height the absolute difference.
                series.setShape(i, new Rectangle2D.Double(x0, Math.min(y0, y1), bar.xAxisGlyph.getPixel(start + barWidth) - x0,
                        Math.abs(y1 - y0)), bar.yAxisGlyph.format(value));
            }
        }
    }

    public void setTotalRectForStackedBar(DataSeries[] series) {
        if (series.length == 0) {
            return;
        }
        // Sized by the first series' point count, so points past that count are not totalled.
        Rectangle2D[] totals = new Rectangle2D[series[0].getDataPointCount()];
        for (DataSeries s : series) {
            for (int i = 0; i < totals.length; i++) {
                if (s.getShape(i) != null) {
                    totals[i] = totals[i] == null ? s.getShape(i).getBounds2D() : totals[i].createUnion(s.getShape(i).getBounds2D());
                }
            }
        }
        // Keyed by the group's first series index, so calling again for the same group replaces
        // its totals.
        stackedTotals.put(series[0].getSeriesIndex(), totals);
    }

    public JSONObject toJSONObject(Repository repository) throws JSONException {
        JSONObject jo = super.toJSONObject(repository);
        JSONArray groups = new JSONArray();
        for (Rectangle2D[] totals : stackedTotals.values()) {
            JSONArray group = new JSONArray();
            for (Rectangle2D total : totals) {
                // A category with no bar in the group sends JSON null, which keeps positions
                // aligned with the categories.
                group.put(total == null ? JSONObject.NULL : toJSONObject(total));
            }
            groups.put(group);
        }
        jo.put("stackedTotals", groups);
        return jo;
    }
}
