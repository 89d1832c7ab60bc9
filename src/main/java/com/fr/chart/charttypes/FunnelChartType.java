/*
 * Supplies the funnel chart type with one template: a FunnelPlot with chart fonts applied and a
 * hot tooltip whose template puts the value and then its percentage, with a number format for
 * each.
 */
package com.fr.chart.charttypes;

import com.fr.base.CoreDecimalFormat;
import com.fr.chart.base.AttrContents;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartFactory;
import com.fr.chart.chartattr.FunnelPlot;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

import java.text.DecimalFormat;

/**
 * 漏斗图
 */
public class FunnelChartType extends AbstractChartTypeProvider {

    /**
     * Filled once in the static block and returned as the same array by every getChartTypes call.
     */
    public static Chart[] funnelChartTypes;

    static {
        funnelChartTypes = new Chart[]{
                createFunnelChart()
        };
    }

    @Override
    public String getChartName() {
        return "ChartF-Funnel";
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("ChartF-Funnel");
    }

    @Override
    public Chart[] getChartTypes() {
        return funnelChartTypes;
    }

    private static Chart createFunnelChart() {
        FunnelPlot funnelPlot = new FunnelPlot();
        ChartFactory.setChartFontAttr(funnelPlot);
        AttrContents contents = new AttrContents("${VALUE}${PERCENT}");
        funnelPlot.setHotTooltipStyle(contents);
        // Values use #.##, so 3.14159 shows as 3.14 and 2.0 as 2; percentages use #.##%, so 0.1234
        // shows as 12.34%.
        contents.setFormat(new CoreDecimalFormat(new DecimalFormat("#.##"), "#.##"));
        contents.setPercentFormat(new CoreDecimalFormat(new DecimalFormat("#.##%"), "#.##%"));
        return new Chart(funnelPlot);
    }

    public String[] getRequiredJS() {
        return new String[]{
                "/com/fr/web/core/js/chart.funnel.js"
        };
    }
}
