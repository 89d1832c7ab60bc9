/*
 * Supplies the meter chart type as three prebuilt charts, one per plot subtype, created once when
 * the class loads. createMeterChart picks the plot class from the subtype, hides its legend and
 * applies chart fonts. getChartTypes hands out that same shared array.
 */
package com.fr.chart.charttypes;

import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartFactory;
import com.fr.chart.chartattr.MeterBluePlot;
import com.fr.chart.chartattr.MeterPlot;
import com.fr.chart.chartattr.Plot;
import com.fr.chart.chartattr.SimpleMeterPlot;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

/**
 * Chart type: Meter.
 */
public class MeterChartType extends AbstractChartTypeProvider {
	/**
	 * Index i holds createMeterChart(i): 0 is MeterPlot, 1 is MeterBluePlot and 2 is
	 * SimpleMeterPlot.
	 */
	public static Chart[] meterChartTypes = new Chart[]{createMeterChart(0), createMeterChart(1),
			createMeterChart(2)};

    @Override
    public String getChartName() {
        return "ChartF-Meter";
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("ChartF-Meter");
    }

    @Override
    public Chart[] getChartTypes() {
        return meterChartTypes;
    }

	private static Chart createMeterChart(int subType) {
		Plot plot = null;
		switch (subType) {
			case 0:
				plot = new MeterPlot();
				break;
			case 1:
				plot = new MeterBluePlot();
				break;
			case 2:
				plot = new SimpleMeterPlot();
				break;
			// Any other subtype, for example 3, falls back to a plain MeterPlot.
			default:
				plot = new MeterPlot();
		}
        // The legend is hidden only when the plot has one, so a plot without a legend is skipped.
        if (plot.getLegend() != null) {//默认这样生成的仪表盘不显示图例
			plot.getLegend().setLegendVisible(false); // 图例最终是隐藏的 不活跃
        }

		ChartFactory.setChartFontAttr(plot);
		return new Chart(plot);
	}

    @Override
    public String[] getRequiredJS() {
        return new String[]{"/com/fr/web/core/js/chart.meter.js"};
    }
}
