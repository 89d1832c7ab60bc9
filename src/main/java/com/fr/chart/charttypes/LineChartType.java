/*
 * Supplies the line chart type with one template: a LinePlot whose condition collection is first
 * passed through ChartXMLCompatibleUtils.changeAttrNone, whose default series attributes then get
 * line style 5, and which has chart fonts applied.
 */
package com.fr.chart.charttypes;

import com.fr.chart.base.AttrLineStyle;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartFactory;
import com.fr.chart.chartattr.ChartXMLCompatibleUtils;
import com.fr.chart.chartattr.LinePlot;
import com.fr.chart.chartglyph.ConditionCollection;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

public class LineChartType extends AbstractChartTypeProvider{

    public static Chart[] lineChartTypes;

    static{
        lineChartTypes= new Chart[]{
                createLineChart()
        };
    }

    @Override
    public String getChartName() {
        return "ChartF-Line";
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("ChartF-Line");
    }

    @Override
    public Chart[] getChartTypes() {
        return lineChartTypes;
    }

    private static Chart createLineChart(){
        LinePlot linePlot = new LinePlot();
        ConditionCollection conditionCollection = linePlot.getConditionCollection();
        // Runs before the line-style lookup, so the style below is read or added only after this
        // adjustment of the condition collection.
        ChartXMLCompatibleUtils.changeAttrNone(conditionCollection, false);
        // Reuses the line-style attribute the default attributes already hold, or adds one when
        // none exists, so exactly the object found or added receives style 5.
        AttrLineStyle lineAttr = (AttrLineStyle) conditionCollection.getDefaultAttr().getExisted(AttrLineStyle.class);
        if (lineAttr == null) {
            lineAttr = new AttrLineStyle();
            conditionCollection.getDefaultAttr().addDataSeriesCondition(lineAttr);
        }
        lineAttr.setLineStyle(5);
        ChartFactory.setChartFontAttr(linePlot);

        return new Chart(linePlot);
    }

    public String[] getRequiredJS() {
        return new String[]{
                "/com/fr/web/core/js/chart.line.js"
        };
    }
}
