/*
 * Supplies the map chart type with one template: a MapPlot with chart fonts applied whose existing
 * hot tooltip style is given value and percent formats, built once when the class is initialised
 * and returned by every getChartTypes call.
 */
package com.fr.chart.charttypes;

import com.fr.base.CoreDecimalFormat;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartFactory;
import com.fr.chart.chartattr.MapPlot;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

import java.text.DecimalFormat;

public class MapChartType extends AbstractChartTypeProvider {

    public static Chart[] mapChartTypes;

    static {
        mapChartTypes = new Chart[]{
                createMapChart()
        };
    }

    @Override
    public String getChartName() {
        return "Chart-Map" ;
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("Chart-Map") ;
    }

    @Override
    public Chart[] getChartTypes() {
        return mapChartTypes;
    }

    private static Chart createMapChart(){
        MapPlot mapPlot = new MapPlot() ;
        ChartFactory.setChartFontAttr(mapPlot);
        // Values use #.##, at most two decimals, so 1.5 stays 1.5 and 2.0 shows as 2; percentages
        // use #.##%, so 0.1234 shows as 12.34%.
        mapPlot.getHotTooltipStyle().setFormat(new CoreDecimalFormat(new DecimalFormat("#.##"), "#.##"));
        mapPlot.getHotTooltipStyle().setPercentFormat(new CoreDecimalFormat(new DecimalFormat("#.##%"), "#.##%"));

        return new Chart(mapPlot) ;
    }

    public String[] getRequiredJS() {
        return new String[]{
                "/com/fr/web/core/js/chart.map.js"
        };
    }
}
