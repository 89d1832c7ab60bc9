package com.fr.chart.chartattr;

import com.fr.base.chart.BaseChartCollection;
import com.fr.base.chart.BaseChartPainter;
import com.fr.base.chart.chartdata.ChartData;
import com.fr.chart.chartdata.TopDefinition;
import com.fr.script.Calculator;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

/**
 * The charts of one report element and the one shown. Its XML goes inside a tag the caller opens:
 * attribute selectedIndex and one {@code <Chart>} child per chart.
 */
public class ChartCollection implements BaseChartCollection {
    private List<Chart> charts = new ArrayList<Chart>();
    /**
     * Not checked against the chart count; ChartPainter draws nothing for an out-of-range index.
     */
    private int selectedIndex = 0;

    public ChartCollection() {
    }

    public ChartCollection(Chart chart) {
        addChart(chart);
    }

    public void addChart(Chart chart) {
        charts.add(chart);
    }

    public int getChartCount() {
        return charts.size();
    }

    public Chart getChart(int index) {
        return charts.get(index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Runs each chart's data definition with the calculator; a chart without one gets null data.
     */
    public BaseChartPainter createChartPainterJustTableDataAndDealFormual(Calculator cal, int width, int height) {
        // data is indexed like charts; ChartPainter reads data[selectedIndex] for the chart at
        // that index.
        int count = charts.size();
        ChartData[] data = new ChartData[count];
        for (int i = 0; i < count; i++) {
            TopDefinition definition = charts.get(i).getFilterDefinition();
            data[i] = definition == null ? null : definition.createChartData(cal);
        }
        // The painter gets its own array, so charts added later do not reach it; the Chart objects
        // are shared.
        return new ChartPainter(charts.toArray(new Chart[count]), data, selectedIndex);
    }

    public void readXML(XMLableReader reader) {
        if (!reader.isChildNode()) {
            selectedIndex = reader.getAttrAsInt("selectedIndex", 0);
        } else if (Chart.XML_TAG.equals(reader.getTagName())) {
            // Charts are appended in file order, so saved indices and selectedIndex still match.
            addChart((Chart) reader.readXMLObject(new Chart()));
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        // The attribute has to come before any child element is written.
        writer.attr("selectedIndex", selectedIndex);
        for (Chart chart : charts) {
            chart.writeXML(writer);
        }
    }

    public boolean equals(Object o) {
        return o instanceof ChartCollection && ((ChartCollection) o).selectedIndex == selectedIndex
                && ((ChartCollection) o).charts.equals(charts);
    }

    public int hashCode() {
        return charts.hashCode();
    }
}
