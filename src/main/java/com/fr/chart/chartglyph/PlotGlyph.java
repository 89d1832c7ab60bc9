/*
 * Holds a plot's bounds and leaves the drawing to subclasses. A subclass lays out its axes and
 * data series for an index, draws into a Graphics, or writes itself as JSON for the web client.
 * The static helper turns any rectangle into an x, y, width, height JSON object that subclasses in
 * the package can reuse.
 */
package com.fr.chart.chartglyph;

import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;

import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * What a plot draws: laid out in its bounds, then drawn or sent to the web client as JSON.
 */
public abstract class PlotGlyph implements Serializable, Cloneable {
    protected Rectangle2D bounds = new Rectangle2D.Double();

    /**
     * Stores the given rectangle itself, not a copy, so later changes the caller makes to it move
     * the plot too.
     */
    public void setBounds(Rectangle2D bounds) {
        this.bounds = bounds;
    }

    public Rectangle2D getBounds() {
        return bounds;
    }

    public abstract void layoutAxisGlyph(int index);

    public abstract void layoutDataSeriesGlyph(int index);

    public abstract void draw(Graphics g, int index);

    public abstract JSONObject toJSONObject(Repository repository) throws JSONException;

    /**
     * Object.clone is shallow, so the copy shares the same bounds rectangle as the original until
     * setBounds replaces it.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Reads the four values through the Rectangle2D getters as doubles; for example, a 0, 0, 400,
     * 300 rectangle gives x 0.0, y 0.0, width 400.0 and height 300.0.
     */
    static JSONObject toJSONObject(Rectangle2D r) throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("x", r.getX());
        jo.put("y", r.getY());
        jo.put("width", r.getWidth());
        jo.put("height", r.getHeight());
        return jo;
    }
}
