/*
 * Lays out and draws one chart axis. A category axis maps category indexes to x across the area's
 * width. A value axis picks a round step from its data range and maps values to y from the bottom
 * up. The area starts empty, so setArea must come before getPixel, draw or toJSONObject give
 * useful positions. getExtent reports how much room the labels need beside the area.
 */
package com.fr.chart.chartglyph;

import com.fr.chart.chartattr.Axis;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.Format;

/**
 * A drawn axis. The category axis measures in categories: category i spans [i, i + 1). A value
 * axis has a fixed range of round steps holding zero. Layout gives both the plot area, relative
 * to the plot's origin, and the 3D depth.
 */
public class AxisGlyph implements Serializable {
    /**
     * An anti-aliased, fractional-metrics context shared by all text measurement here.
     */
    static final FontRenderContext FRC = new FontRenderContext(null, true, true);
    /**
     * TICK is the tick length and GAP the space between tick and label, both in pixels.
     */
    private static final int TICK = 4;
    private static final int GAP = 3;

    private Object[] categories;
    private double minValue;
    private double maxValue;
    private double step;
    private Format format;
    private boolean right;
    private Color gridColor;
    private Font font;
    private Rectangle2D area = new Rectangle2D.Double();
    private double deepX;
    private double deepY;

    /**
     * A category axis; null categories would instead mark a value axis.
     */
    public AxisGlyph(Object[] categories, Font font) {
        this.categories = categories;
        this.font = font;
    }

    /**
     * A value axis over min, max and zero in about five steps of 1, 2 or 5 times a power of ten.
     * The axis gives the label format and, unless its main grid style is 0, the grid colour.
     */
    public AxisGlyph(double min, double max, Axis axis, boolean right, Font font) {
        this.font = font;
        this.right = right;
        format = axis.getFormat();
        gridColor = axis.getMainGridStyle() == 0 ? null : axis.getMainGridColor();
        // Zero is always in range, so an all-positive range starts at 0.
        min = Math.min(min, 0);
        // [0, 0] becomes [0, 1].
        max = Math.max(max, min == 0 ? 1 : 0);
        // raw is positive because the lines above keep max above min, so log10 is defined.
        double raw = (max - min) / 5;
        double unit = Math.pow(10, Math.floor(Math.log10(raw)));
        // For example, min 0 and max 37 give raw 7.4, unit 1 and step 10, so the axis runs from 0
        // to 40. Min -30 and max 80 give raw 22, unit 10 and step 50, so the axis runs from -50 to
        // 100.
        step = (raw <= unit ? 1 : raw <= 2 * unit ? 2 : raw <= 5 * unit ? 5 : 10) * unit;
        minValue = Math.floor(min / step) * step;
        maxValue = Math.ceil(max / step) * step;
    }

    boolean isCategoryAxis() {
        return categories != null;
    }

    /**
     * Each category's position is its own index, the left edge of its slot.
     */
    public double getTickIndex4Value(int categoryIndex) {
        return categoryIndex;
    }

    /**
     * An x on the category axis, a y on a value axis.
     */
    double getPixel(double value) {
        if (isCategoryAxis()) {
            // Math.max guards an empty list. For example, 4 categories over width 200 starting at
            // x 10 put 1.5 at 10 + 75 = 85.
            return area.getX() + value / Math.max(categories.length, 1) * area.getWidth();
        }
        // minValue maps to the area's bottom and maxValue to its top.
        return area.getMaxY() - (value - minValue) / (maxValue - minValue) * area.getHeight();
    }

    String format(double value) {
        // Without a format, labels use grouping and at most two decimals, so 1234.5 becomes
        // 1,234.5.
        return format == null ? new DecimalFormat("#,##0.##").format(value) : format.format(value);
    }

    Font getFont() {
        return font;
    }

    /**
     * The room ticks and labels take beside the plot area.
     */
    double getExtent() {
        // A category axis needs one line of label height below it. A value axis needs its widest
        // step label beside it, which the loop finds only when it is not a category axis.
        double size = isCategoryAxis() ? textHeight(font) : 0;
        for (int k = 0; !isCategoryAxis() && k <= getStepCount(); k++) {
            size = Math.max(size, font.getStringBounds(format(minValue + k * step), FRC).getWidth());
        }
        return TICK + GAP + size;
    }

    static double textHeight(Font font) {
        // The height is ascent plus descent of a sample with tall and descending letters, without
        // leading.
        return font.getLineMetrics("Ag", FRC).getAscent() + font.getLineMetrics("Ag", FRC).getDescent();
    }

    private int getStepCount() {
        // Rounding keeps floating-point drift from losing a step; a quotient just under 3 still
        // counts as 3.
        return (int) Math.round((maxValue - minValue) / step);
    }

    /**
     * The deep offsets move the back wall; with both at 0, the grid lies in the plot area itself.
     */
    void setArea(Rectangle2D area, double deepX, double deepY) {
        this.area = area;
        this.deepX = deepX;
        this.deepY = deepY;
    }

    Rectangle2D getArea() {
        return area;
    }

    double getDeepX() {
        return deepX;
    }

    double getDeepY() {
        return deepY;
    }

    /**
     * Draws in the plot's coordinates. A 3D plot has its grid lines and right axis at the back.
     */
    void draw(Graphics2D g) {
        g.setFont(font);
        float ascent = font.getLineMetrics("Ag", FRC).getAscent();
        if (isCategoryAxis()) {
            double y = area.getMaxY();
            g.setColor(Color.GRAY);
            g.draw(new Line2D.Double(area.getX(), y, area.getMaxX(), y));
            // The loop runs one past the last category to draw the closing tick at the right edge.
            for (int i = 0; i <= categories.length; i++) {
                g.setColor(Color.GRAY);
                g.draw(new Line2D.Double(getPixel(i), y, getPixel(i), y + TICK));
                if (i < categories.length) {
                    String text = categories[i] == null ? "" : categories[i].toString();
                    g.setColor(Color.DARK_GRAY);
                    // Labels are centred on their slot at i + 0.5 and placed below tick and gap by
                    // the ascent, since drawString takes the baseline.
                    g.drawString(text, (float) (getPixel(i + 0.5) - font.getStringBounds(text, FRC).getWidth() / 2), (float) (y + TICK + GAP + ascent));
                }
            }
            return;
        }
        // A right axis sits at the back wall: shifted right by deepX and up by deepY.
        double x = right ? area.getMaxX() + deepX : area.getX();
        double dy = right ? deepY : 0;
        for (int k = 0; k <= getStepCount(); k++) {
            double value = minValue + k * step;
            double y = getPixel(value);
            if (gridColor != null) {
                g.setColor(gridColor);
                // Each grid line runs along the back wall, and a diagonal joins it to the front
                // left edge.
                g.draw(new Line2D.Double(area.getX() + deepX, y - deepY, area.getMaxX() + deepX, y - deepY));
                g.draw(new Line2D.Double(area.getX(), y, area.getX() + deepX, y - deepY));
            }
            g.setColor(Color.GRAY);
            // With negative values, the left axis also draws a zero line across the area. The
            // half-step tolerance absorbs drift in minValue + k * step.
            if (!right && minValue < 0 && Math.abs(value) < step / 2) {
                g.draw(new Line2D.Double(area.getX(), y, area.getMaxX(), y));
            }
            g.draw(new Line2D.Double(x, y - dy, right ? x + TICK : x - TICK, y - dy));
            String text = format(value);
            double width = font.getStringBounds(text, FRC).getWidth();
            g.setColor(Color.DARK_GRAY);
            // Left labels end just before the tick and right labels start after it; both are
            // centred vertically on the tick.
            g.drawString(text, (float) (right ? x + TICK + GAP : x - TICK - GAP - width), (float) (y - dy - textHeight(font) / 2 + ascent));
        }
        g.setColor(Color.GRAY);
        g.draw(new Line2D.Double(x, area.getY() - dy, x, area.getMaxY() - dy));
    }

    /**
     * A category axis sends its labels and a value axis sends its range, step and side; both add
     * the area.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jo = new JSONObject();
        if (isCategoryAxis()) {
            JSONArray labels = new JSONArray();
            for (Object category : categories) {
                labels.put(category == null ? "" : category.toString());
            }
            jo.put("categories", labels);
        } else {
            jo.put("minValue", minValue);
            jo.put("maxValue", maxValue);
            jo.put("step", step);
            jo.put("position", right ? "right" : "left");
        }
        jo.put("area", PlotGlyph.toJSONObject(area));
        return jo;
    }
}
