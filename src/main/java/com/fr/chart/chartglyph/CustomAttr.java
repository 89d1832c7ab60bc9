/*
 * Adds to a series condition the renderer and the axis side of the series it claims, and carries
 * both through JSON, XML and equality. A null renderer is read back out as bars through
 * getUseRenderer, so the stacked check, the output and comparisons all agree.
 */
package com.fr.chart.chartglyph;

import com.fr.chart.base.ChartAxisPosition;
import com.fr.chart.base.ChartCustomRendererType;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

/**
 * The renderer and value axis of the series a condition of the combination chart claims.
 */
public class CustomAttr extends ConditionAttr {
    private ChartCustomRendererType renderer = ChartCustomRendererType.BAR_RENDERER;
    private ChartAxisPosition axisPosition = ChartAxisPosition.AXIS_LEFT;

    public ChartCustomRendererType getRenderer() {
        return renderer;
    }

    public void setRenderer(ChartCustomRendererType renderer) {
        this.renderer = renderer;
    }

    /**
     * The renderer drawing the series: bars when none is set.
     */
    public ChartCustomRendererType getUseRenderer() {
        return renderer == null ? ChartCustomRendererType.BAR_RENDERER : renderer;
    }

    public ChartAxisPosition getAxisPosition() {
        return axisPosition;
    }

    public void setAxisPosition(ChartAxisPosition axisPosition) {
        this.axisPosition = axisPosition;
    }

    public boolean isStackedBarShape() {
        // Only the two stacked bar renderers count; a null renderer resolves to plain bars and so
        // is not stacked.
        return getUseRenderer() == ChartCustomRendererType.BAR_STACK || getUseRenderer() == ChartCustomRendererType.BAR3D_STACK;
    }

    /**
     * The positions in seriesList of the series this attribute names.
     */
    public Integer[] getStackedSeriesList(List seriesList) {
        List<Integer> result = new ArrayList<Integer>();
        for (int i = 0; i < seriesList.size(); i++) {
            // Matches on each series' own index but returns list positions: for series with
            // indexes 4 and 7, and this attribute naming 7, the result is [1].
            if (claims(((DataSeries) seriesList.get(i)).getSeriesIndex())) {
                result.add(i);
            }
        }
        return result.toArray(new Integer[0]);
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject jo = super.toJSONObject();
        jo.put("renderer", getUseRenderer().name());
        jo.put("axisPosition", axisPosition.name());
        return jo;
    }

    public void readXML(XMLableReader reader) {
        // The base reads the series list first. The extra attributes sit on the same tag, so they
        // are read only when it opens, with bars and the left axis when absent; valueOf throws
        // IllegalArgumentException for a name that is no constant.
        super.readXML(reader);
        if (!reader.isChildNode()) {
            renderer = ChartCustomRendererType.valueOf(reader.getAttrAsString("renderer", ChartCustomRendererType.BAR_RENDERER.name()));
            axisPosition = ChartAxisPosition.valueOf(reader.getAttrAsString("axisPosition", ChartAxisPosition.AXIS_LEFT.name()));
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        // Writes the resolved renderer, so a null one is saved as bars.
        writer.attr("renderer", getUseRenderer().name()).attr("axisPosition", axisPosition.name());
    }

    public boolean equals(Object o) {
        // The base check already requires the same class, which makes the cast hold.
        return super.equals(o) && ((CustomAttr) o).getUseRenderer() == getUseRenderer() && ((CustomAttr) o).axisPosition == axisPosition;
    }

    public int hashCode() {
        // Leaves out the axis position, which stays consistent with equals because equal objects
        // still share the renderer and the indexes.
        return super.hashCode() * 31 + getUseRenderer().hashCode();
    }
}
