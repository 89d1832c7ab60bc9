package com.fr.chart.chartattr;

import com.fr.base.chart.BaseChartPainter;
import com.fr.base.chart.chartdata.ChartData;
import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

/**
 * Charts with their computed data; draws the selected one. Its XML goes inside a tag the caller
 * opens: attribute selectedIndex and the charts (the data is computed again, not stored).
 */
public class ChartPainter implements BaseChartPainter, XMLable {
    private Chart[] charts;
    private ChartData[] data;
    private int selectedIndex;

    public ChartPainter() {
        // Empty start for readXML, which appends one chart per child tag.
        this(new Chart[0], new ChartData[0], 0);
    }

    /**
     * charts and data are parallel by index; data may hold nulls and must be at least as long as
     * charts.
     */
    public ChartPainter(Chart[] charts, ChartData[] data, int selectedIndex) {
        this.charts = charts;
        this.data = data;
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * The selected chart's glyph laid out in width x height, or null when there is none.
     */
    private PlotGlyph createGlyph(int width, int height) {
        // Null here leaves paint drawing nothing and the JSON without plotGlyph.
        if (selectedIndex < 0 || selectedIndex >= charts.length || charts[selectedIndex].getPlot() == null) {
            return null;
        }
        PlotGlyph glyph = charts[selectedIndex].getPlot().createPlotGlyph(data[selectedIndex]);
        if (glyph != null) {
            // The glyph is rebuilt on every paint and JSON call, so a new size needs no
            // invalidation.
            glyph.setBounds(new Rectangle2D.Double(0, 0, width, height));
            glyph.layoutAxisGlyph(selectedIndex);
            glyph.layoutDataSeriesGlyph(selectedIndex);
        }
        return glyph;
    }

    public JSONObject createJSONConfig(Repository rep, int width, int height) throws JSONException {
        JSONObject config = new JSONObject();
        config.put("selectedIndex", selectedIndex);
        config.put("width", width);
        config.put("height", height);
        PlotGlyph glyph = createGlyph(width, height);
        if (glyph != null) {
            config.put("plotGlyph", glyph.toJSONObject(rep));
        }
        return config;
    }

    public void paint(Graphics g, int width, int height) {
        PlotGlyph glyph = createGlyph(width, height);
        if (glyph != null) {
            glyph.draw(g, selectedIndex);
        }
    }

    public void readXML(XMLableReader reader) {
        if (!reader.isChildNode()) {
            selectedIndex = reader.getAttrAsInt("selectedIndex", 0);
        } else if (Chart.XML_TAG.equals(reader.getTagName())) {
            charts = Arrays.copyOf(charts, charts.length + 1);
            charts[charts.length - 1] = (Chart) reader.readXMLObject(new Chart());
            // The data is not stored in XML, so it is reset to nulls, one per chart.
            data = new ChartData[charts.length];
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        // The attribute has to precede the chart elements.
        writer.attr("selectedIndex", selectedIndex);
        for (Chart chart : charts) {
            chart.writeXML(writer);
        }
    }
}
