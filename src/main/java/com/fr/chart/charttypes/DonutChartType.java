/*
 * Supplies the donut chart type as two templates, a Donut2DPlot at index 0 and a Donut3DPlot at
 * index 1, both created with their default settings once when the class is initialised.
 * getChartTypes returns that same array every time, and chart.donut.js is the script this type
 * asks pages to load.
 */
package com.fr.chart.charttypes;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.Donut2DPlot;
import com.fr.chart.chartattr.Donut3DPlot;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

/**
 * 甜甜圈图
 */
public class DonutChartType extends AbstractChartTypeProvider {

    public static Chart[] donutChartTypes;

    static {
        donutChartTypes = new Chart[]{
                create2DDonutChart(),
                create3DDonutChart()
        };
    }

    @Override
    public String getChartName() {
        return "ChartF-Donut";
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("ChartF-Donut");
    }

    @Override
    public Chart[] getChartTypes() {
        return donutChartTypes;
    }

    private static Chart create2DDonutChart() {
        return new Chart(new Donut2DPlot());
    }

    private static Chart create3DDonutChart() {
        return new Chart(new Donut3DPlot());
    }

    public String[] getRequiredJS() {
        return new String[]{
                "/com/fr/web/core/js/chart.donut.js"
        };
    }
}
