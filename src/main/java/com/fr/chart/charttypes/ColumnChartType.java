/*
 * Supplies the column chart family as seven Chart templates built once at class initialisation.
 * Each template wraps a plot taken straight from a ChartFactory method with no further change:
 * three 2D variants (plain, stacked, percent stacked) and four 3D variants (plain, horizon-draw,
 * stacked, percent stacked). BarChartType makes the same factory calls and adds only
 * setHorizontal(true), and both types load chart.bar.js.
 */
package com.fr.chart.charttypes;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartFactory;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

public class ColumnChartType extends AbstractChartTypeProvider {

    /**
     * The index in this array is the sub-type position; the array itself is shared, not copied, on
     * each getChartTypes call, so callers must not change its Chart objects in place.
     */
    public static Chart[] columnChartTypes;

    static {
        columnChartTypes = new Chart[]{
                createColumnChart(),
                createStackColumnChart(),
                createPercentStackColumnChart(),
                create3DColumnChart(),
                create3DColumnHorizonDrawChart(),
                create3DStackColumnChart(),
                create3DPercentStackColumnChart()
        };
    }

    @Override
    public String getChartName() {
        return "ChartF-Column";
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("ChartF-Column");
    }

    @Override
    public Chart[] getChartTypes() {
        return columnChartTypes;
    }

    private static Chart createColumnChart() {
        return new Chart(ChartFactory.createBar2DPlot());
    }

    private static Chart createStackColumnChart() {
        return new Chart(ChartFactory.createStackBar2DPlot());
    }

    private static Chart createPercentStackColumnChart() {
        return new Chart(ChartFactory.createPercentStackBar2DPlot());
    }

    private static Chart create3DColumnChart() {
        return new Chart(ChartFactory.createBar3DPlot());
    }

    private static Chart create3DColumnHorizonDrawChart() {
        return new Chart(ChartFactory.create3DHorizonDrawPlot());
    }

    private static Chart create3DStackColumnChart() {
        return new Chart(ChartFactory.create3DStackPlot());
    }

    private static Chart create3DPercentStackColumnChart() {
        return new Chart(ChartFactory.create3DPercentStackPlot());
    }

    public String[] getRequiredJS() {
        return new String[]{
                "/com/fr/web/core/js/chart.bar.js"
        };
    }
}
