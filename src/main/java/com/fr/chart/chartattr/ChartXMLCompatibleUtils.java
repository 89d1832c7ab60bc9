package com.fr.chart.chartattr;

import com.fr.chart.base.AttrLineStyle;
import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.chart.chartglyph.ConditionCollection;

/**
 * Brings the default series conditions to the form the chart types expect.
 */
public class ChartXMLCompatibleUtils {

    private ChartXMLCompatibleUtils() {
    }

    /**
     * Gives the default condition an explicit line style: none (points only, as a scatter plot
     * draws them) when noLine is true, else solid.
     */
    public static void changeAttrNone(ConditionCollection cc, boolean noLine) {
        ConditionAttr attr = cc.getDefaultAttr();
        AttrLineStyle lineStyle = (AttrLineStyle) attr.getExisted(AttrLineStyle.class);
        if (lineStyle == null) {
            lineStyle = new AttrLineStyle();
            // Added only when missing, so repeated calls keep a single line style condition.
            attr.addDataSeriesCondition(lineStyle);
        }
        // Overwrites any style set before, not only NONE or SOLID.
        lineStyle.setLineStyle(noLine ? AttrLineStyle.NONE : AttrLineStyle.SOLID);
    }
}
