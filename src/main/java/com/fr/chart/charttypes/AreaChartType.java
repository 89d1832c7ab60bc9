/*
 * Supplies the area chart family: a static block builds four Chart templates once, when the class
 * is initialised, and getChartTypes returns that same array on every call. Indexes 0 and 1 wrap a
 * 2D AreaPlot, and 2 and 3 wrap an Area3DPlot. Within each pair, the first is stacked and the
 * second is stacked as a percentage. getChartName returns a fixed key, and getChartUseName passes
 * that key to Inter.getLocText to get the display name.
 */
package com.fr.chart.charttypes;

import com.fr.base.CoreDecimalFormat;
import com.fr.chart.base.AttrAlpha;
import com.fr.chart.base.AttrMarkerType;
import com.fr.chart.chartattr.Area3DPlot;
import com.fr.chart.chartattr.AreaPlot;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartFactory;
import com.fr.chart.chartglyph.ConditionCollection;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

import java.text.DecimalFormat;

public class AreaChartType extends AbstractChartTypeProvider {

    /**
     * The array is returned without copying, so a change made to one of its Chart objects is seen
     * by every later caller of getChartTypes.
     */
    public static Chart[] areaChartTypes;

    static {
        areaChartTypes = new Chart[]{
                createAreaChart(true, false),
                createAreaChart(true, true),
                createArea3DChart(true, false),
                createArea3DChart(true, true)
        };
    }

    @Override
    public String getChartName() {
        return "ChartF-Area";
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("ChartF-Area");
    }

    @Override
    public Chart[] getChartTypes() {
        return areaChartTypes;
    }

    private static Chart createAreaChart(boolean isStack, boolean isPercentStack) {
        AreaPlot xyPlot = new AreaPlot();

        ConditionCollection conditionCollection = xyPlot.getConditionCollection();
        // Reuses the alpha attribute already on the default data-series attributes and adds one
        // only when none exists, so the alpha of 0.7 lands on the object the default attributes
        // hold.
        AttrAlpha attrAlpha = (AttrAlpha) conditionCollection.getDefaultAttr().getExisted(AttrAlpha.class);
        if (attrAlpha == null) {
            attrAlpha = new AttrAlpha();
            conditionCollection.getDefaultAttr().addDataSeriesCondition(attrAlpha);
        }
        attrAlpha.setAlpha(0.7f);
        xyPlot.setStacked(isStack);
        // The marker attribute is added only when absent; a marker type that already exists is
        // left unchanged.
        AttrMarkerType markerType = (AttrMarkerType) conditionCollection.getDefaultAttr().getExisted(AttrMarkerType.class);
        if (markerType == null) {
            markerType = new AttrMarkerType("NullMarker");
            conditionCollection.getDefaultAttr().addDataSeriesCondition(markerType);
        }
        // Percent stacking changes only the y axis: it calls setPercentage(true) and sets a #0%
        // pattern, under which DecimalFormat shows 0.25 as 25%.
        if (isPercentStack) {
            xyPlot.getyAxis().setPercentage(true);
            xyPlot.getyAxis().setFormat(new CoreDecimalFormat(new DecimalFormat("#0%"), "#0%"));
        }
        ChartFactory.setChartFontAttr(xyPlot);

        return new Chart(xyPlot);
    }

    private static Chart createArea3DChart(boolean isStack, boolean isPercentStack) {
        Area3DPlot area3DPlot = new Area3DPlot();
        ChartFactory.setChartFontAttr(area3DPlot);
        area3DPlot.setStacked(isStack);
        if (isPercentStack) {
            area3DPlot.getyAxis().setPercentage(true);
            area3DPlot.getyAxis().setFormat(new CoreDecimalFormat(new DecimalFormat("#0%"), "#0%"));
        }
        return new Chart(area3DPlot);
    }

    public String[] getRequiredJS() {
        return new String[]{
                "/com/fr/web/core/js/chart.area.js"
        };
    }
}
