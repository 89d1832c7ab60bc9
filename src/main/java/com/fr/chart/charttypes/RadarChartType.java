/*
 * Supplies the radar chart type as one prebuilt, unfilled radar chart. createRadarChart adds
 * default series attributes: a NullMarker marker, an alpha of 0.7 and line style 5. It also
 * applies chart fonts. The factory is public, so callers can build a fresh chart besides the
 * shared one returned by getChartTypes.
 */
package com.fr.chart.charttypes;

import com.fr.chart.base.AttrAlpha;
import com.fr.chart.base.AttrLineStyle;
import com.fr.chart.base.AttrMarkerType;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartFactory;
import com.fr.chart.chartattr.RadarPlot;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

/**
 * Chart type: Radar.
 */
public class RadarChartType extends AbstractChartTypeProvider{
	/**
	 * Built once at class load; every getChartTypes call returns this same array.
	 */
	public static Chart[] radarChartTypes = new Chart[]{createRadarChart()};
    
    /**
     * Chart类型名称
     * 
     * @return	Chart类型名称
     */
    public String getChartName() {
        return "ChartF-Radar";
    }
    
    /**
     * Chart类型本地名称
     *
     * @return Chart类型本地名称
     */
    public String getChartUseName() {
        return Inter.getLocText("ChartF-Radar");
    }

    /**
     * 多种类型
     * 
     * @return 类型
     */
    public Chart[] getChartTypes() {
        return radarChartTypes;
    }
	
	public static Chart createRadarChart() {

        RadarPlot radarPlot = new RadarPlot();

        radarPlot.setIsFilled(false);

        // 默认条件
        radarPlot.getConditionCollection().getDefaultAttr().addDataSeriesCondition(new AttrMarkerType("NullMarker"));
        AttrAlpha aa = (AttrAlpha)radarPlot.getConditionCollection().getDefaultAttr().getExisted(AttrAlpha.class);

        // Reusing an existing AttrAlpha keeps the default attributes to a single alpha condition.
        if (aa == null) {
            aa = new AttrAlpha();
            radarPlot.getConditionCollection().getDefaultAttr().addDataSeriesCondition(aa);
        }
        aa.setAlpha(0.7f);

        // 字体
        ChartFactory.setChartFontAttr(radarPlot);

        radarPlot.getConditionCollection().getDefaultAttr().addDataSeriesCondition(new AttrLineStyle(5));

        return new Chart(radarPlot);
	}
    
        /**
     * 得到Chart类型需要的javascript
     * @return 该Chart类型所需js的文件
     */
    public String[] getRequiredJS(){
    	// A new array is created on each call, so callers cannot alter the stored list.
    	return new String[] {"/com/fr/web/core/js/chart.radar.js"};
    }
}
