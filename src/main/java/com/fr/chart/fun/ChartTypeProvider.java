package com.fr.chart.fun;

import com.fr.chart.chartattr.Chart;

/**
 * Describes one chart type: its name, localized name, wrapper name, preset charts and the script
 * files the web client must load.
 */
public interface ChartTypeProvider{
	
	/**
	 * XML tag used for this provider.
	 */
	public static String XML_TAG = "ChartTypeProvider";
	
	/**
	 * Chart类型名称.
	 * 
	 * @return	Chart类型名称
	 */
    public String getChartName();
    
    /**
     * Chart类型本地名称
     *
     * @return Chart类型本地名称
     */
    public String getChartUseName();
    
    /**
     * ChartWrapper名称
     *
     * @return ChartWrapper名称
     */
    public String getWrapperName();

    /**
     * 多种类型
     * 
     * @return 类型
     */
    public Chart[] getChartTypes();
    
    /**
     * 获取该Chart类型所需的所有javascript文件名称
     *
     * @return 该Chart类型所需js的文件
     */
    public String[] getRequiredJS();
}
