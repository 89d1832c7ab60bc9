/*
 * Gives every subclass the wrapper name "FineChart", leaving the other ChartTypeProvider methods
 * to them.
 */
package com.fr.chart.fun.impl;

import com.fr.chart.fun.ChartTypeProvider;

/**
 * 图表类型提供者抽象类
 */
public abstract class AbstractChartTypeProvider implements ChartTypeProvider {
	
	/**
	 * ChartWrapper名称
	 *
	 * @return ChartWrapper名称
	 */
	public String getWrapperName() {
		return "FineChart";
	}

}
