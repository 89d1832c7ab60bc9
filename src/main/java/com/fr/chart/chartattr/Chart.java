package com.fr.chart.chartattr;

import com.fr.base.FRContext;
import com.fr.chart.chartdata.MeterReportDefinition;
import com.fr.chart.chartdata.MeterTableDefinition;
import com.fr.chart.chartdata.MoreNameCDDefinition;
import com.fr.chart.chartdata.TopDefinition;
import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;

/**
 * One chart: its plot and the data definition that fills it. XML: {@code <Chart>} holding both.
 */
public class Chart implements XMLable, Serializable {
    /**
     * ChartCollection and ChartPainter recognise chart children by this tag.
     */
    public static final String XML_TAG = "Chart";

    private Plot plot;
    private TopDefinition filterDefinition;

    public Chart() {
    }

    public Chart(Plot plot) {
        this.plot = plot;
    }

    public Plot getPlot() {
        return plot;
    }

    public void setPlot(Plot plot) {
        this.plot = plot;
    }

    public TopDefinition getFilterDefinition() {
        return filterDefinition;
    }

    public void setFilterDefinition(TopDefinition filterDefinition) {
        this.filterDefinition = filterDefinition;
    }

    public void readXML(XMLableReader reader) {
        // The Chart tag has no attributes of its own; only its children are read.
        if (!reader.isChildNode()) {
            return;
        }
        String tag = reader.getTagName();
        if (Plot.XML_TAG.equals(tag)) {
            // The class attribute names the concrete plot, which needs an accessible no-argument
            // constructor.
            String className = reader.getAttrAsString("class", null);
            // A missing or unknown class, or one that is not a Plot, is only logged.
            try {
                plot = (Plot) Class.forName(className).getDeclaredConstructor().newInstance();
                // Assigned before reading, so a plot whose reading fails stays half-read.
                reader.readXMLObject(plot);
            } catch (Exception e) {
                FRContext.getLogger().error("plot class not readable: " + className, e);
            }
            return;
        }
        TopDefinition definition = createDefinition(tag);
        if (definition != null) {
            reader.readXMLObject(definition);
            // Unknown tags are skipped; with several definition tags, the last one wins.
            filterDefinition = definition;
        }
    }

    private static TopDefinition createDefinition(String tag) {
        if (MeterReportDefinition.XML_TAG.equals(tag)) {
            return new MeterReportDefinition();
        } else if (MeterTableDefinition.XML_TAG.equals(tag)) {
            return new MeterTableDefinition();
        } else if (MoreNameCDDefinition.XML_TAG.equals(tag)) {
            return new MoreNameCDDefinition();
        }
        return null;
    }

    public void writeXML(XMLPrintWriter writer) {
        // Unlike ChartCollection, Chart opens and closes its own tag.
        writer.startTAG(XML_TAG);
        if (plot != null) {
            plot.writeXML(writer);
        }
        if (filterDefinition != null) {
            filterDefinition.writeXML(writer);
        }
        writer.end();
    }

    public boolean equals(Object o) {
        return o instanceof Chart && ComparatorUtils.equals(((Chart) o).plot, plot)
                && ComparatorUtils.equals(((Chart) o).filterDefinition, filterDefinition);
    }

    /**
     * Plot only, consistent with equals, which also compares the plot.
     */
    public int hashCode() {
        return plot == null ? 0 : plot.hashCode();
    }
}
