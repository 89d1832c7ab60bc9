/*
 * Supplies the bubble chart type with a single template: a BubblePlot whose default series
 * attributes carry a gray border with border style 1 and which has the chart fonts applied,
 * wrapped in a Chart once at class initialisation.
 */
package com.fr.chart.charttypes;

import com.fr.chart.base.AttrBorder;
import com.fr.chart.chartattr.BubblePlot;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartFactory;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

import java.awt.Color;

/**
 * 气泡图
 */
public class BubbleChartType extends AbstractChartTypeProvider {

    public static Chart[] bubbleChartTypes;

    static {
        bubbleChartTypes = new Chart[]{
                createBubbleChart()
        };
    }

    @Override
    public String getChartName() {
        return "FR-Chart-Chart_BubbleChart";
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("FR-Chart-Chart_BubbleChart");
    }

    @Override
    public Chart[] getChartTypes() {
        return bubbleChartTypes;
    }

    private static Chart createBubbleChart() {
        BubblePlot bubblePlot = new BubblePlot();
        // Looks up the border attribute already on the default data-series attributes and adds a
        // new one only if none exists, so the color and style set next go onto the object those
        // attributes hold.
        AttrBorder attrBorder = (AttrBorder) bubblePlot.getConditionCollection().getDefaultAttr().getExisted(AttrBorder.class);
        if (attrBorder == null) {
            attrBorder = new AttrBorder();
            bubblePlot.getConditionCollection().getDefaultAttr().addDataSeriesCondition(attrBorder);
        }
        attrBorder.setBorderColor(Color.GRAY);
        attrBorder.setBorderStyle(1);
        ChartFactory.setChartFontAttr(bubblePlot);
        return new Chart(bubblePlot);
    }

    public String[] getRequiredJS() {
        return new String[]{
                "/com/fr/web/core/js/chart.bubble.js"
        };
    }
}
