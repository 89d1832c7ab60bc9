package com.fr.chart.chartattr;

import com.fr.base.CoreDecimalFormat;
import com.fr.chart.base.ChartAxisPosition;
import com.fr.chart.base.ChartCustomRendererType;
import com.fr.chart.chartglyph.ConditionCollection;
import com.fr.chart.chartglyph.CustomAttr;

import java.awt.Font;
import java.text.DecimalFormat;

/**
 * Builds the preset plots of the chart types.
 */
public class ChartFactory {

    private ChartFactory() {
    }

    /**
     * Sets the font the plot's glyph draws its text with.
     */
    public static void setChartFontAttr(Plot plot) {
        // The same font CustomPlot falls back to when none is set.
        plot.setChartFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
    }

    public static Bar2DPlot createBar2DPlot() {
        Bar2DPlot plot = new Bar2DPlot();
        setChartFontAttr(plot);
        return plot;
    }

    public static Bar2DPlot createStackBar2DPlot() {
        // Built on the base preset so the font is set as well.
        Bar2DPlot plot = createBar2DPlot();
        plot.setStacked(true);
        return plot;
    }

    public static Bar2DPlot createPercentStackBar2DPlot() {
        return percent(createStackBar2DPlot());
    }

    public static Bar3DPlot createBar3DPlot() {
        Bar3DPlot plot = new Bar3DPlot();
        setChartFontAttr(plot);
        return plot;
    }

    public static Bar3DPlot create3DHorizonDrawPlot() {
        Bar3DPlot plot = createBar3DPlot();
        plot.setHorizontalDrawBar(true);
        return plot;
    }

    public static Bar3DPlot create3DStackPlot() {
        Bar3DPlot plot = createBar3DPlot();
        plot.setStacked(true);
        return plot;
    }

    public static Bar3DPlot create3DPercentStackPlot() {
        return percent(create3DStackPlot());
    }

    /**
     * Shows the y axis as percentages, e.g. 0.25 as 25%.
     */
    private static <T extends Plot> T percent(T plot) {
        plot.getyAxis().setPercentage(true);
        // The pattern is stored beside the format so Axis can write it; "#0%" turns 0.256 into
        // "26%".
        plot.getyAxis().setFormat(new CoreDecimalFormat(new DecimalFormat("#0%"), "#0%"));
        return plot;
    }

    /**
     * Series are bars on the left axis, except the second series (index 1): a line on the right axis.
     */
    public static void createSeriesMap4CustomPlot(CustomPlot plot) {
        ConditionCollection conditions = plot.getConditionCollection();
        // Replaces the default condition, so series not claimed below are bars on the left axis.
        conditions.setDefaultAttr(new CustomAttr());
        CustomAttr line = new CustomAttr();
        line.setRenderer(ChartCustomRendererType.LINE_RENDERER);
        line.setAxisPosition(ChartAxisPosition.AXIS_RIGHT);
        // Index 1 is the second series; with a single series this condition claims nothing.
        line.setSeriesIndexes(new int[]{1});
        conditions.addConditionAttr(line);
    }
}
