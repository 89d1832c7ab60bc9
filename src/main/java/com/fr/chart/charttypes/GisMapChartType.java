/*
 * Supplies the GIS map chart type as two templates that differ only in the boolean passed to
 * setGisType: true at index 0 and false at index 1. Both are built once in the static block, and
 * chart.gis.js is the script this type asks pages to load.
 */
package com.fr.chart.charttypes;

import com.fr.base.CoreDecimalFormat;
import com.fr.chart.base.AttrContents;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.GisMapPlot;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

import java.text.DecimalFormat;

public class GisMapChartType extends AbstractChartTypeProvider {

    public static Chart[] gisChartTypes;

    static {
        gisChartTypes = new Chart[]{
                createGisChart(true),
                createGisChart(false)
        };
    }

    @Override
    public String getChartName() {
        return "ChartF-Gis" ;
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("ChartF-Gis") ;
    }

    @Override
    public Chart[] getChartTypes() {
        return gisChartTypes;
    }

    /**
     * Each call builds its own GisMapPlot, so the two templates share no plot state; the last step
     * installs a hot tooltip built from the ${ADDRESS} template.
     */
    private static Chart createGisChart(boolean isBaiduMap){
        GisMapPlot gisMapPlot = new GisMapPlot() ;
        gisMapPlot.getHotTooltipStyle().setFormat(new CoreDecimalFormat(new DecimalFormat("#.##"), "#.##"));
        gisMapPlot.setGisType(isBaiduMap);
        gisMapPlot.setHotTooltipStyle(new AttrContents("${ADDRESS}"));

        return new Chart(gisMapPlot) ;
    }

    public String[] getRequiredJS() {
        return new String[]{
                "/com/fr/web/core/js/chart.gis.js"
        };
    }
}
