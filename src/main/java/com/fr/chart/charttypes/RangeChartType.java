/*
 * Supplies the range chart type as one prebuilt chart over a RangePlot. Apart from the plot's own
 * defaults, its only setup is the chart font attributes. getChartTypes returns the shared array
 * built at class load.
 */
package com.fr.chart.charttypes;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartFactory;
import com.fr.chart.chartattr.RangePlot;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

/**
 * Chart type: Range.
 */
public class RangeChartType extends AbstractChartTypeProvider {
	public static Chart[] rangeChartTypes = new Chart[]{createRangeChart()};
    
    @Override
    public String getChartName() {
        return "ChartF-Range_Chart";
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("ChartF-Range_Chart");
    }

    @Override
    public Chart[] getChartTypes() {
        return rangeChartTypes;
    }
	
	/**
	 * Private, so the only instance lives in rangeChartTypes.
	 */
	private static Chart createRangeChart() {
        RangePlot rangePlot = new RangePlot();
        // 字体
        ChartFactory.setChartFontAttr(rangePlot);
        return new Chart(rangePlot);
	}
    
    @Override
    public String[] getRequiredJS(){
    	return new String[] {"/com/fr/web/core/js/chart.range.js"};
    } 
}
