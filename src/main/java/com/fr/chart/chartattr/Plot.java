/*
 * Holds the settings every plot shares (series conditions, two axes, legend, tooltip contents and
 * chart font) and reads and writes them as XML. writeXML emits a Plot element naming the concrete
 * class, then the conditions, XAxis, YAxis, an optional SecondAxis and an optional ChartFont.
 * readXML is called once per child element and fills the matching field. Subclasses with a second
 * axis override getSecondAxis, which both XML methods and equals consult. Legend and tooltip style
 * are neither written to XML nor compared.
 */
package com.fr.chart.chartattr;

import com.fr.base.chart.chartdata.ChartData;
import com.fr.chart.base.AttrContents;
import com.fr.chart.chartglyph.ConditionCollection;
import com.fr.chart.chartglyph.PlotGlyph;
import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Font;
import java.io.Serializable;

/**
 * Base of the plots: series conditions, x and y axis, legend, tooltip style and the font of the
 * drawn text. XML: {@code <Plot class="...">} holding the conditions, axes and font.
 */
public abstract class Plot implements XMLable, Cloneable, Serializable {
    public static final String XML_TAG = "Plot";

    private ConditionCollection conditionCollection = new ConditionCollection();
    private Axis xAxis = new Axis();
    private Axis yAxis = new Axis();
    private Legend legend = new Legend();
    private AttrContents hotTooltipStyle = new AttrContents("${VALUE}");
    /**
     * Null until set or read, and while null writeXML leaves out the ChartFont element.
     */
    private Font chartFont;

    public ConditionCollection getConditionCollection() {
        return conditionCollection;
    }

    public Axis getxAxis() {
        return xAxis;
    }

    public Axis getyAxis() {
        return yAxis;
    }

    /**
     * The second value axis, null for a plot without one.
     */
    public Axis getSecondAxis() {
        return null;
    }

    public Legend getLegend() {
        return legend;
    }

    public AttrContents getHotTooltipStyle() {
        return hotTooltipStyle;
    }

    /**
     * Keeps the given object, so changing it afterwards changes the plot's tooltip.
     */
    public void setHotTooltipStyle(AttrContents hotTooltipStyle) {
        this.hotTooltipStyle = hotTooltipStyle;
    }

    public Font getChartFont() {
        return chartFont;
    }

    public void setChartFont(Font chartFont) {
        this.chartFont = chartFont;
    }

    /**
     * The glyph drawing this plot's data, or null when the plot draws none here.
     */
    public PlotGlyph createPlotGlyph(ChartData data) {
        return null;
    }

    public void readXML(XMLableReader reader) {
        // Only child elements carry data here, so the Plot element's own attributes, such as
        // class, are not read by this method.
        if (!reader.isChildNode()) {
            return;
        }
        String tag = reader.getTagName();
        if ("XAxis".equals(tag)) {
            reader.readXMLObject(xAxis);
        } else if ("YAxis".equals(tag)) {
            reader.readXMLObject(yAxis);
        } else if ("SecondAxis".equals(tag) && getSecondAxis() != null) {
            reader.readXMLObject(getSecondAxis());
        } else if ("ChartFont".equals(tag)) {
            // Missing attributes fall back to a plain 12-point sans-serif font.
            chartFont = new Font(reader.getAttrAsString("name", Font.SANS_SERIF),
                    reader.getAttrAsInt("style", Font.PLAIN), reader.getAttrAsInt("size", 12));
        } else if (ConditionCollection.XML_TAG.equals(tag)) {
            reader.readXMLObject(conditionCollection);
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG).attr("class", getClass().getName());
        conditionCollection.writeXML(writer);
        writer.startTAG("XAxis");
        xAxis.writeXML(writer);
        // end() closes XAxis before YAxis opens, so the two are siblings inside Plot, and the
        // final end() closes Plot itself.
        writer.end().startTAG("YAxis");
        yAxis.writeXML(writer);
        writer.end();
        if (getSecondAxis() != null) {
            writer.startTAG("SecondAxis");
            getSecondAxis().writeXML(writer);
            writer.end();
        }
        if (chartFont != null) {
            writer.startTAG("ChartFont").attr("name", chartFont.getName()).attr("style", chartFont.getStyle())
                    .attr("size", chartFont.getSize()).end();
        }
        writer.end();
    }

    public boolean equals(Object o) {
        // Requires the same concrete class. The axes are compared with equals directly, which
        // relies on xAxis and yAxis never being null; they start initialised and nothing here
        // replaces them.
        return o != null && o.getClass() == getClass()
                && ComparatorUtils.equals(((Plot) o).conditionCollection, conditionCollection)
                && xAxis.equals(((Plot) o).xAxis) && yAxis.equals(((Plot) o).yAxis)
                && ComparatorUtils.equals(((Plot) o).getSecondAxis(), getSecondAxis())
                && ComparatorUtils.equals(((Plot) o).chartFont, chartFont);
    }

    public int hashCode() {
        // Depends only on the class, which equals also requires to match, so equal plots always
        // share a hash code.
        return getClass().hashCode();
    }
}
