/*
 * Holds one series' values and the shapes and labels a plot computes for them, then draws and
 * exports them. Plot layout fills in shapes, labels, faces and the line path through the
 * package-private setters. draw and drawLabel paint what was set, and toJSONObject reports the
 * values with the bounds found. Every per-point array is sized to the category count at
 * construction, so any index must lie below it.
 */
package com.fr.chart.chartglyph;

import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * One series: its values by category and, once laid out, each point's shape and label, and the
 * path of a line.
 */
public class DataSeries implements Serializable {
    /**
     * Eight colors, picked by series index and repeated after the eighth.
     */
    private static final Color[] COLORS = {new Color(0x5B9BD5), new Color(0xED7D31), new Color(0xA5A5A5),
            new Color(0xFFC000), new Color(0x4472C4), new Color(0x70AD47), new Color(0x264478), new Color(0x9E480E)};

    private int seriesIndex;
    private String seriesName;
    private double[] values;
    private Shape[] shapes;
    private Shape[][] faces;
    private String[] labels;
    private Rectangle2D[] labelBounds;
    private Shape seriesShape;

    /**
     * A value that is not a number, or past the end of values, is missing (NaN).
     */
    public DataSeries(int seriesIndex, String seriesName, Object[] values, int categoryCount) {
        this.seriesIndex = seriesIndex;
        this.seriesName = seriesName;
        this.values = new double[categoryCount];
        for (int i = 0; i < categoryCount; i++) {
            // Values past categoryCount are dropped and a null array gives all NaN; a String such
            // as "5" is not a Number and also becomes NaN.
            Object value = values != null && i < values.length ? values[i] : null;
            this.values[i] = value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
        }
        shapes = new Shape[categoryCount];
        faces = new Shape[categoryCount][];
        labels = new String[categoryCount];
        labelBounds = new Rectangle2D[categoryCount];
    }

    public int getSeriesIndex() {
        return seriesIndex;
    }

    int getDataPointCount() {
        return values.length;
    }

    double getValue(int index) {
        return values[index];
    }

    Color getColor() {
        // Example: series index 9 gives 9 % 8 = 1, the second color.
        return COLORS[seriesIndex % COLORS.length];
    }

    void setShape(int index, Shape shape, String label) {
        // The label is stored with the shape, so a point without a shape has no label to place.
        shapes[index] = shape;
        labels[index] = label;
    }

    Shape getShape(int index) {
        return shapes[index];
    }

    void setFaces(int index, Shape top, Shape side) {
        // Order matters: draw fills the first brighter as the top face and the second darker as
        // the side face.
        faces[index] = new Shape[]{top, side};
    }

    void setSeriesShape(Shape seriesShape) {
        this.seriesShape = seriesShape;
    }

    Shape getSeriesShape() {
        return seriesShape;
    }

    String getLabel(int index) {
        return labels[index];
    }

    void setLabelBounds(int index, Rectangle2D bounds) {
        labelBounds[index] = bounds;
    }

    /**
     * The line, then each point's shape, 3D faces lit from above.
     */
    void draw(Graphics2D g) {
        Stroke stroke = g.getStroke();
        Color color = getColor();
        // The line is drawn first so the point markers fill over it; the previous stroke is
        // restored before the shapes.
        if (seriesShape != null) {
            g.setColor(color);
            g.setStroke(new BasicStroke(2f));
            g.draw(seriesShape);
            g.setStroke(stroke);
        }
        for (int i = 0; i < shapes.length; i++) {
            if (shapes[i] != null) {
                g.setColor(color);
                g.fill(shapes[i]);
                // The faces are filled after the front so it does not cover them, and the darker
                // outline of the front comes last.
                if (faces[i] != null) {
                    g.setColor(color.brighter());
                    g.fill(faces[i][0]);
                    g.setColor(color.darker());
                    g.fill(faces[i][1]);
                }
                g.setColor(color.darker());
                g.draw(shapes[i]);
            }
        }
    }

    void drawLabel(Graphics2D g, Font font) {
        g.setFont(font);
        g.setColor(Color.BLACK);
        for (int i = 0; i < labelBounds.length; i++) {
            if (labelBounds[i] != null) {
                // The bounds hold the label's top edge; adding the ascent moves it to the baseline
                // that drawString expects.
                g.drawString(labels[i], (float) labelBounds[i].getX(), (float) labelBounds[i].getY() + font.getLineMetrics(labels[i], AxisGlyph.FRC).getAscent());
            }
        }
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("seriesIndex", seriesIndex);
        jo.put("seriesName", seriesName);
        // The mask drops the alpha byte, so 0x5B9BD5 becomes "#5B9BD5".
        jo.put("color", String.format("#%06X", getColor().getRGB() & 0xFFFFFF));
        JSONArray points = new JSONArray();
        for (int i = 0; i < values.length; i++) {
            JSONObject point = new JSONObject();
            // A missing value goes out as JSON null, since JSON cannot hold NaN.
            point.put("value", Double.isNaN(values[i]) ? JSONObject.NULL : Double.valueOf(values[i]));
            point.put("label", labels[i]);
            point.put("bounds", shapes[i] == null ? null : PlotGlyph.toJSONObject(shapes[i].getBounds2D()));
            point.put("labelBounds", labelBounds[i] == null ? null : PlotGlyph.toJSONObject(labelBounds[i]));
            points.put(point);
        }
        jo.put("points", points);
        return jo;
    }
}
