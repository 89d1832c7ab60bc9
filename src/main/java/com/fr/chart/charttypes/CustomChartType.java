/*
 * Supplies the combination chart type as a single template: a CustomPlot with chart fonts applied,
 * whose series map is filled by ChartFactory.createSeriesMap4CustomPlot and whose second axis gets
 * main grid style 0.
 */
package com.fr.chart.charttypes;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartFactory;
import com.fr.chart.chartattr.CustomPlot;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

public class CustomChartType extends AbstractChartTypeProvider{

    /**
     * Built once and returned as is by getChartTypes; because createCustomChart is public, other
     * code can build a fresh template that shares nothing with this one.
     */
    public static Chart[] combChartTypes;
    static{
        combChartTypes = new Chart[]{
                createCustomChart()
        };
    }

    /**
     * 获取Chart对外的名字
     *
     * @return 名字
     */
    @Override
    public String getChartName() {
        return "ChartF-Comb_Chart" ;
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("ChartF-Comb_Chart") ;
    }

    @Override
    public Chart[] getChartTypes() {
        return combChartTypes;
    }

    public static Chart createCustomChart(){
        final CustomPlot combPlot = new CustomPlot();
        ChartFactory.setChartFontAttr(combPlot);
        ChartFactory.createSeriesMap4CustomPlot(combPlot);
        combPlot.getSecondAxis().setMainGridStyle(0);

        return new Chart(combPlot);
    }

    public String[] getRequiredJS() {
        return new String[]{
                "/com/fr/web/core/js/chart.custom.js"
        };
    }
}
