/*
 * Supplies the Gantt chart type with one template: a GanttPlot whose y axis gets a light gray main
 * grid and whose fonts come from ChartFactory, wrapped in a Chart when the class is initialised.
 */
package com.fr.chart.charttypes;

import com.fr.chart.chartattr.Axis;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartFactory;
import com.fr.chart.chartattr.GanttPlot;
import com.fr.chart.chartattr.Plot;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

import java.awt.Color;

/**
 * 甘特图
 */
public class GanttChartType extends AbstractChartTypeProvider {

    public static Chart[] ganttChartTypes;

    static {
        ganttChartTypes = new Chart[]{
                createGanttChart()
        };
    }

    @Override
    public String getChartName() {
        return "ChartF-Gantt";
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("ChartF-Gantt") ;
    }

    @Override
    public Chart[] getChartTypes() {
        return ganttChartTypes;
    }

    /**
     * Public, so other code can build a fresh template; the one stored in ganttChartTypes is
     * shared by everyone who calls getChartTypes.
     */
    public static Chart createGanttChart() {
        Plot ganttPlot = new GanttPlot();
        // Only the y axis is adjusted here; the x axis keeps whatever settings GanttPlot gives it.
        Axis yAxis = ganttPlot.getyAxis();
        // Main grid style 1 in light gray on the y axis.
        yAxis.setMainGridStyle(1);
        yAxis.setMainGridColor(Color.LIGHT_GRAY);
        ChartFactory.setChartFontAttr(ganttPlot) ;

        return new Chart(ganttPlot);
    }

    public String[] getRequiredJS() {
        return new String[]{
                "/com/fr/web/core/js/chart.gantt.js"
        };
    }
}
