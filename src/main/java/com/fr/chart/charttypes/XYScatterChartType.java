/*
 * Supplies the XY scatter chart type as one prebuilt chart. Before fonts are applied, the scatter
 * plot's condition collection is passed to ChartXMLCompatibleUtils.changeAttrNone with true.
 * getChartTypes returns the shared array built at class load.
 */
package com.fr.chart.charttypes;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartFactory;
import com.fr.chart.chartattr.ChartXMLCompatibleUtils;
import com.fr.chart.chartattr.XYScatterPlot;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

/**
 * Chart type: XY Scatter.
 */
public class XYScatterChartType extends AbstractChartTypeProvider{
	public static Chart[] XYScatterChartTypes = new Chart[]{createXYScatterChart()};

    @Override
    public String getChartName() {
        return "ChartF-XYScatter";
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("ChartF-XYScatter");
    }

    @Override
    public Chart[] getChartTypes() {
        return XYScatterChartTypes;
    }
    
	private static Chart createXYScatterChart() {
        XYScatterPlot xyPlot = new XYScatterPlot();
        // Runs on the fresh plot's own condition collection, before the chart is wrapped.
        ChartXMLCompatibleUtils.changeAttrNone(xyPlot.getConditionCollection(), true);
        ChartFactory.setChartFontAttr(xyPlot);
        return new Chart(xyPlot);
	}
	
    @Override
	public String[] getRequiredJS(){
		return new String[] {"/com/fr/web/core/js/chart.scatter.js"};
	}
}
