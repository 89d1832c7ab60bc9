package com.fr.chart.chartglyph;

import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Series over categories, with a category axis, a left value axis and, when a series uses it, a
 * right one. Axes, shapes and labels are placed relative to the top left of the bounds.
 */
public class CategoryPlotGlyph extends PlotGlyph {
    /**
     * Margin in pixels kept between the bounds and the axes on every side.
     */
    private static final int PAD = 8;

    protected List<DataSeries> seriesList = new ArrayList<DataSeries>();
    private AxisGlyph xAxisGlyph;
    private AxisGlyph yAxisGlyph;
    private AxisGlyph secondAxisGlyph;
    private Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

    public void addSeries(DataSeries series) {
        seriesList.add(series);
    }

    public int getSeriesSize() {
        return seriesList.size();
    }

    public DataSeries getSeries(int index) {
        return seriesList.get(index);
    }

    public AxisGlyph getxAxisGlyph() {
        return xAxisGlyph;
    }

    public void setxAxisGlyph(AxisGlyph xAxisGlyph) {
        this.xAxisGlyph = xAxisGlyph;
    }

    public AxisGlyph getyAxisGlyph() {
        return yAxisGlyph;
    }

    public void setyAxisGlyph(AxisGlyph yAxisGlyph) {
        this.yAxisGlyph = yAxisGlyph;
    }

    /**
     * Null when no series is on the right axis.
     */
    public AxisGlyph getSecondAxisGlyph() {
        return secondAxisGlyph;
    }

    public void setSecondAxisGlyph(AxisGlyph secondAxisGlyph) {
        this.secondAxisGlyph = secondAxisGlyph;
    }

    /**
     * The font of the data labels.
     */
    public void setFont(Font font) {
        this.font = font;
    }

    public void layoutAxisGlyph(int index) {
        layoutDoubleAxisGlyph(xAxisGlyph, yAxisGlyph, secondAxisGlyph, false, index);
    }

    public void layoutDataSeriesGlyph(int index) {
        // This places labels only, so the series' shapes must already be set: label placement
        // reads their bounds.
        dealLabelBoundsInOrder();
    }

    /**
     * Gives the axes the plot area their labels leave in the bounds. Only a Plot3DGlyph sets the
     * 3D depth (none without 3D shapes); a sub-plot shares its parent's axes and keeps theirs.
     */
    public void layoutDoubleAxisGlyph(AxisGlyph x, AxisGlyph y, AxisGlyph second, boolean has3DShape, int index) {
        // A plot that is not 3D keeps whatever depth the x axis already has.
        double dx = x.getDeepX();
        double dy = x.getDeepY();
        if (this instanceof Plot3DGlyph) {
            Plot3DGlyph plot = (Plot3DGlyph) this;
            // Without 3D shapes, the projection is asked for a depth of 0.
            int deep = has3DShape ? get3DDeep(plot) : 0;
            dx = plot.getProjection().getDeepX(deep);
            dy = plot.getProjection().getDeepY(deep);
        }
        double left = PAD + (y == null ? 0 : y.getExtent());
        // The depth runs back to the right and up, so dx is kept free on the right and dy at the
        // top.
        double right = PAD + dx + (second == null ? 0 : second.getExtent());
        double top = PAD + dy + AxisGlyph.textHeight(x.getFont()) / 2;
        double bottom = PAD + x.getExtent();
        // Width and height never drop below 1, so bounds smaller than the margins still give an
        // area. For example, width 100, left 8 + 40 and right 8 + 10 give 34.
        Rectangle2D area = new Rectangle2D.Double(left, top, Math.max(bounds.getWidth() - left - right, 1),
                Math.max(bounds.getHeight() - top - bottom, 1));
        // Every axis gets the same area and depth, so all of them share one plot area; an absent
        // axis is skipped.
        for (AxisGlyph axis : new AxisGlyph[]{x, y, second}) {
            if (axis != null) {
                axis.setArea(area, dx, dy);
            }
        }
    }

    /**
     * The depth of a 3D plot before projection.
     */
    protected int get3DDeep(Plot3DGlyph plot) {
        return plot.getDeep();
    }

    /**
     * Draws the value axes, then, from the plot's origin, the category axis, shapes and labels.
     */
    public void draw(Graphics g, int index) {
        // drawAxisGlyph4ThreeD shifts value axes to the plot's origin itself, so they go before
        // the translate.
        drawAxisGlyph4ThreeD(yAxisGlyph, g, index);
        drawAxisGlyph4ThreeD(secondAxisGlyph, g, index);
        ((Graphics2D) g).translate(bounds.getX(), bounds.getY());
        // Shapes are drawn after the axes so bars cover axis lines, and labels come last so no
        // series' shapes cover them.
        drawAxisGlyph4ThreeD(xAxisGlyph, g, index);
        drawShape4Series(g, index);
        drawLabel4Series(g, index);
        ((Graphics2D) g).translate(-bounds.getX(), -bounds.getY());
    }

    /**
     * The back wall, left wall and floor of a 3D plot, drawn before the origin is translated.
     */
    public void draw3DInfo(Graphics g, int index) {
        Graphics2D g2d = (Graphics2D) g;
        Rectangle2D a = xAxisGlyph.getArea();
        double dx = xAxisGlyph.getDeepX();
        double dy = xAxisGlyph.getDeepY();
        g2d.translate(bounds.getX(), bounds.getY());
        // The back wall is the plot area moved back by the depth: right by dx and up by dy.
        Rectangle2D back = new Rectangle2D.Double(a.getX() + dx, a.getY() - dy, a.getWidth(), a.getHeight());
        // The floor is swept from the bottom edge, then the left wall from the left edge.
        GeneralPath walls = face(a.getX(), a.getMaxY(), a.getMaxX(), a.getMaxY(), dx, dy);
        walls.append(face(a.getX(), a.getY(), a.getX(), a.getMaxY(), dx, dy), false);
        g2d.setColor(new Color(0xF2F2F2));
        // Fills go before outlines so the outlines stay visible.
        g2d.fill(back);
        g2d.setColor(new Color(0xE6E6E6));
        g2d.fill(walls);
        g2d.setColor(Color.LIGHT_GRAY);
        g2d.draw(back);
        g2d.draw(walls);
        g2d.translate(-bounds.getX(), -bounds.getY());
    }

    /**
     * The face swept by the edge (x0, y0)-(x1, y1) moving back by (dx, -dy).
     */
    static GeneralPath face(double x0, double y0, double x1, double y1, double dx, double dy) {
        // With zero depth the face collapses onto the edge and fills nothing.
        GeneralPath path = new GeneralPath();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        path.lineTo(x1 + dx, y1 - dy);
        path.lineTo(x0 + dx, y0 - dy);
        path.closePath();
        return path;
    }

    /**
     * Value axes are drawn before the plot's origin is translated, so they are moved to it here.
     */
    public void drawAxisGlyph4ThreeD(AxisGlyph axis, Graphics g, int index) {
        Graphics2D g2d = (Graphics2D) g;
        // Antialiasing is set on the caller's Graphics and stays on for what is drawn after.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (axis != null) {
            // The category axis is drawn after draw has translated, so it gets no extra shift.
            double dx = axis.isCategoryAxis() ? 0 : bounds.getX();
            double dy = axis.isCategoryAxis() ? 0 : bounds.getY();
            g2d.translate(dx, dy);
            axis.draw(g2d);
            g2d.translate(-dx, -dy);
        }
    }

    public void drawShape4Series(Graphics g, int index) {
        for (int i : getDrawSequence()) {
            getSeries(i).draw((Graphics2D) g);
        }
    }

    public void drawLabel4Series(Graphics g, int index) {
        for (DataSeries series : seriesList) {
            series.drawLabel((Graphics2D) g, font);
        }
    }

    /**
     * The order the series' shapes are drawn in, later ones over earlier ones.
     */
    public int[] getDrawSequence() {
        // The default is series order, so a later series covers an earlier one.
        int[] sequence = new int[getSeriesSize()];
        for (int i = 0; i < sequence.length; i++) {
            sequence[i] = i;
        }
        return sequence;
    }

    /**
     * Places the labels series by series: inside the shape when they fit, else above it (below for
     * a negative value). A label overlapping one placed before is left out.
     */
    public void dealLabelBoundsInOrder() {
        List<Rectangle2D> placed = new ArrayList<Rectangle2D>();
        double height = AxisGlyph.textHeight(font);
        for (DataSeries series : seriesList) {
            for (int i = 0; i < series.getDataPointCount(); i++) {
                // Clears bounds from an earlier layout, so a point without a shape or a placed
                // label draws nothing.
                series.setLabelBounds(i, null);
                if (series.getShape(i) == null) {
                    continue;
                }
                Rectangle2D shape = series.getShape(i).getBounds2D();
                double width = font.getStringBounds(series.getLabel(i), AxisGlyph.FRC).getWidth();
                // Inside needs the text height plus 2 and the label width. For example, with font
                // height 14, a bar 20 tall and 30 wide takes a 25-wide label at centerY - 7. A bar
                // 10 tall puts it 2 pixels above, or below when the value is negative.
                double y = shape.getHeight() >= height + 2 && shape.getWidth() >= width ? shape.getCenterY() - height / 2
                        : series.getValue(i) >= 0 ? shape.getY() - height - 2 : shape.getMaxY() + 2;
                Rectangle2D label = new Rectangle2D.Double(shape.getCenterX() - width / 2, y, width, height);
                boolean free = true;
                // Earlier series win: a label is dropped if it overlaps any label already placed.
                for (Rectangle2D r : placed) {
                    free = free && !r.intersects(label);
                }
                if (free) {
                    placed.add(label);
                    series.setLabelBounds(i, label);
                }
            }
        }
    }

    /**
     * The value of a data point, 0 when it is missing.
     */
    public double getDataPointPercentValue(int seriesIndex, int categoryIndex) {
        double value = getSeries(seriesIndex).getValue(categoryIndex);
        return Double.isNaN(value) ? 0 : value;
    }

    public String getPlotGlyphType() {
        return getClass().getSimpleName();
    }

    public String getChartType() {
        return "Category";
    }

    /**
     * The changeable settings, the bounds, the axes and the series.
     */
    public JSONObject toJSONObject(Repository repository) throws JSONException {
        // Starting from the changeable settings keeps whatever a subclass adds there in the full
        // output too.
        JSONObject jo = changedAttrToJSONObject();
        jo.put("plotGlyphType", getPlotGlyphType());
        jo.put("bounds", toJSONObject(bounds));
        jo.put("xAxisGlyph", xAxisGlyph == null ? null : xAxisGlyph.toJSONObject());
        jo.put("yAxisGlyph", yAxisGlyph == null ? null : yAxisGlyph.toJSONObject());
        jo.put("secondAxisGlyph", secondAxisGlyph == null ? null : secondAxisGlyph.toJSONObject());
        JSONArray series = new JSONArray();
        for (DataSeries s : seriesList) {
            series.put(s.toJSONObject());
        }
        jo.put("series", series);
        return jo;
    }

    /**
     * The settings the web client may change.
     */
    public JSONObject changedAttrToJSONObject() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("chartType", getChartType());
        return jo;
    }
}
