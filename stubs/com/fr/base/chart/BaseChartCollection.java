// Stand-in for the host reporting server: the host's view of a chart collection.
package com.fr.base.chart;

import com.fr.script.Calculator;
import com.fr.stable.xml.XMLable;

public interface BaseChartCollection extends XMLable {

    /**
     * Runs only the data sets and formulas of the charts and makes a painter for them.
     */
    BaseChartPainter createChartPainterJustTableDataAndDealFormual(Calculator cal, int width, int height);
}
