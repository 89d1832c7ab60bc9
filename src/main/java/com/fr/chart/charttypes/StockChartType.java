/*
 * Supplies the stock chart type as one prebuilt StockPlot chart. The plot gets a hover tooltip
 * showing only the value, main grid style 0 on its second axis, and chart fonts. getChartTypes
 * returns the shared array built at class load.
 */
package com.fr.chart.charttypes;

import com.fr.chart.base.AttrContents;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartFactory;
import com.fr.chart.chartattr.StockPlot;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

/**
 * Chart type: Stock.
 */
public class StockChartType extends AbstractChartTypeProvider{
	public static Chart[] stockChartTypes = new Chart[]{createStockChart()};

    @Override
    public String getChartName() {
        return "ChartF-Stock";
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("ChartF-Stock");
    }

    @Override
    public Chart[] getChartTypes() {
        return stockChartTypes;
    }
	
	/**
	 * Public, and each call returns a new Chart, unlike the shared array.
	 */
	public static Chart createStockChart() {
        StockPlot stockPlot = new StockPlot();
        //tooltip设置
        stockPlot.setHotTooltipStyle(new AttrContents("${VALUE}"));
        // The second axis must exist here, since its grid style is set without a null check.
        stockPlot.getSecondAxis().setMainGridStyle(0);
        ChartFactory.setChartFontAttr(stockPlot);

		return new Chart(stockPlot);
	}
    
    @Override
    public String[] getRequiredJS(){
    	return new String[] {"/com/fr/web/core/js/chart.stock.js"};
    }
}
