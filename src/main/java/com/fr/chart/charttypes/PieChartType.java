/*
 * Supplies the pie chart type as a flat pie and a 3D pie, both built once when the class loads.
 * Both plots pass through createPieCondition, which edits the plot's default series attributes in
 * place. It sets a white border, applies chart fonts and attaches a hover tooltip showing value
 * and percentage to at most two decimals.
 */
package com.fr.chart.charttypes;

import com.fr.base.CoreDecimalFormat;
import com.fr.chart.base.AttrBorder;
import com.fr.chart.base.AttrContents;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartFactory;
import com.fr.chart.chartattr.Pie3DPlot;
import com.fr.chart.chartattr.PiePlot;
import com.fr.chart.chartattr.Plot;
import com.fr.chart.chartglyph.ConditionCollection;
import com.fr.chart.fun.impl.AbstractChartTypeProvider;
import com.fr.general.Inter;

import java.awt.Color;
import java.text.DecimalFormat;

/**
 * Chart type: Pie.
 */
public class PieChartType extends AbstractChartTypeProvider {
	/**
	 * Index 0 is the flat PiePlot with subtype 1, and index 1 is the Pie3DPlot.
	 */
	public static Chart[] pieChartTypes = new Chart[]{createPieChart(1), createPie3DChart()};
    
    @Override
    public String getChartName() {
        return "ChartF-Pie";
    }

    @Override
    public String getChartUseName() {
        return Inter.getLocText("ChartF-Pie");
    }

    @Override
    public Chart[] getChartTypes() {
        return pieChartTypes;
    }

	private static Chart createPieChart(int subType) {
		PiePlot piePlot = new PiePlot();
        piePlot.setSubType(subType);
        createPieCondition(piePlot);
        return new Chart(piePlot);
    }

	private static Chart createPie3DChart() {
		Pie3DPlot pie3DPlot = new Pie3DPlot();
		createPieCondition(pie3DPlot);
		return new Chart(pie3DPlot);
	}

	private static void createPieCondition(Plot plot) {
		ConditionCollection conditionCollection = plot.getConditionCollection();

		// 默认边框设置
		AttrBorder attrBorder = (AttrBorder) conditionCollection.getDefaultAttr().getExisted(AttrBorder.class);
		// An AttrBorder already in the default attributes is reused, so a second border condition
		// is never added.
		if (attrBorder == null) {
			attrBorder = new AttrBorder();
			conditionCollection.getDefaultAttr().addDataSeriesCondition(attrBorder);
		}
		// Colour and style are set whether the border was found or newly added.
		attrBorder.setBorderColor(Color.WHITE);
		attrBorder.setBorderStyle(1);

		// 字体设置
		ChartFactory.setChartFontAttr(plot);

		//tooltip设置
		AttrContents attrContents = new AttrContents("${VALUE}${PERCENT}");
		plot.setHotTooltipStyle(attrContents);
		attrContents.setFormat(new CoreDecimalFormat(new DecimalFormat("#.##"), "#.##"));
		attrContents.setPercentFormat(new CoreDecimalFormat(new DecimalFormat("#.##%"), "#.##%"));
	}

    @Override
    public String[] getRequiredJS() {
        return new String[]{"/com/fr/web/core/js/chart.pie.js"};
    }
}
