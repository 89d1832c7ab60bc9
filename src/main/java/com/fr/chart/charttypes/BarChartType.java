/*
 * Supplies the bar chart family as seven Chart templates built once in the static block. There are
 * three 2D variants (plain, stacked, percent stacked) and four 3D variants (plain, horizon-draw,
 * stacked, percent stacked), each taken from a ChartFactory method. Every template then gets
 * setHorizontal(true). ColumnChartType calls the same factory methods without that call, so in the
 * shown code the flag is what sets the two families apart. Both families load chart.bar.js.
 */
package com.fr.chart.charttypes;

import com.fr.chart.chartattr.Bar2DPlot;
import com.fr.chart.chartattr.Bar3DPlot;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartFactory;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

public class BarChartType extends AbstractChartTypeProvider {

    /**
     * Array order is the sub-type index, 0 to 6, and the same array, not a copy, is returned on
     * every getChartTypes call.
     */
    public static Chart[] barChartTypes;

    static {
        barChartTypes = new Chart[]{
                createBarChart(),
                createStackBarChart(),
                createPercentStackBarChart(),
                create3DBarChart(),
                create3DBarHorizontalDrawChart(),
                create3DStackBarChart(),
                create3DPercentStackBarChart()
        };
    }

    @Override
    public String getChartName() {
        return "ChartF-Bar";
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("ChartF-Bar");
    }

    @Override
    public Chart[] getChartTypes() {
        return barChartTypes;
    }

    private static Chart createBarChart() {
        Bar2DPlot barPlot = ChartFactory.createBar2DPlot();
        // The factory's plot is turned horizontal after it is created, and each builder below
        // repeats this step; without it the template would match the column chart of the same
        // index.
        barPlot.setHorizontal(true);
        return new Chart(barPlot);
    }

    private static Chart createStackBarChart() {
        Bar2DPlot barPlot = ChartFactory.createStackBar2DPlot();
        barPlot.setHorizontal(true);
        return new Chart(barPlot);
    }

    private static Chart createPercentStackBarChart() {
        Bar2DPlot barPlot = ChartFactory.createPercentStackBar2DPlot();
        barPlot.setHorizontal(true);
        return new Chart(barPlot);
    }

    private static Chart create3DBarChart() {
        Bar3DPlot barPlot = ChartFactory.createBar3DPlot();
        barPlot.setHorizontal(true);
        return new Chart(barPlot);
    }

    private static Chart create3DBarHorizontalDrawChart() {
        Bar3DPlot barPlot = ChartFactory.create3DHorizonDrawPlot();
        barPlot.setHorizontal(true);
        return new Chart(barPlot);
    }

    private static Chart create3DStackBarChart() {
        Bar3DPlot barPlot = ChartFactory.create3DStackPlot();
        barPlot.setHorizontal(true);

        return new Chart(barPlot);
    }

    private static Chart create3DPercentStackBarChart() {
        Bar3DPlot barPlot = ChartFactory.create3DPercentStackPlot();
        barPlot.setHorizontal(true);
        return new Chart(barPlot);
    }

    public String[] getRequiredJS() {
        return new String[]{
                "/com/fr/web/core/js/chart.bar.js"
        };
    }
}
