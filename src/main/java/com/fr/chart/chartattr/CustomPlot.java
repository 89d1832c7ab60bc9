package com.fr.chart.chartattr;

import com.fr.base.chart.chartdata.ChartData;
import com.fr.chart.base.ChartAxisPosition;
import com.fr.chart.base.ChartCustomRendererType;
import com.fr.chart.chartdata.NormalChartData;
import com.fr.chart.chartglyph.AreaPlotGlyph;
import com.fr.chart.chartglyph.AxisGlyph;
import com.fr.chart.chartglyph.Bar2DPlotGlyph;
import com.fr.chart.chartglyph.Bar3DPlotGlyph;
import com.fr.chart.chartglyph.CategoryPlotGlyph;
import com.fr.chart.chartglyph.CustomAttr;
import com.fr.chart.chartglyph.CustomPlotGlyph;
import com.fr.chart.chartglyph.DataSeries;
import com.fr.chart.chartglyph.DataSeries4Area;
import com.fr.chart.chartglyph.LinePlotGlyph;
import com.fr.chart.chartglyph.PlotGlyph;

import java.awt.Font;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The combination chart's plot: each series is drawn as its CustomAttr says (bars, stacked bars,
 * 3D bars, line or stacked area) on the left or the right value axis. A new plot draws every
 * series as bars on the left axis.
 */
public class CustomPlot extends Plot {
    private Axis secondAxis = new Axis();

    public CustomPlot() {
        // Required: createPlotGlyph and getRanges cast every matched condition to CustomAttr.
        getConditionCollection().setDefaultAttr(new CustomAttr());
    }

    public Axis getSecondAxis() {
        return secondAxis;
    }

    /**
     * The glyph over the data's categories and series. The value ranges are fixed here: each
     * axis holds zero, its series' values, the sums of each stacked bar group (positive and
     * negative parts apart) and the tops of its stacked areas.
     */
    public PlotGlyph createPlotGlyph(ChartData chartData) {
        // Null or other data gives an empty plot: no categories or series, left axis 0..0.
        NormalChartData data = chartData instanceof NormalChartData ? (NormalChartData) chartData
                : new NormalChartData(new Object[0], new String[0], new Object[0][]);
        Object[] categories = data.getCategoryLabels();
        Font font = getChartFont() == null ? new Font(Font.SANS_SERIF, Font.PLAIN, 12) : getChartFont();
        CustomPlotGlyph glyph = new CustomPlotGlyph();
        glyph.setCustomTypeCondition(getConditionCollection());
        glyph.setFont(font);
        Bar2DPlotGlyph bar = new Bar2DPlotGlyph();
        Bar2DPlotGlyph barStack = new Bar2DPlotGlyph();
        Bar3DPlotGlyph bar3D = new Bar3DPlotGlyph();
        Bar3DPlotGlyph bar3DStack = new Bar3DPlotGlyph();
        LinePlotGlyph line = new LinePlotGlyph();
        AreaPlotGlyph areaStack = new AreaPlotGlyph();
        // The sub-glyphs in the order of ChartCustomRendererType, then the glyph.
        CategoryPlotGlyph[] glyphs = {bar, barStack, bar3D, bar3DStack, line, line, areaStack, glyph};
        boolean has3D = false;
        for (int i = 0; i < data.getSeriesNames().length; i++) {
            // Missing value rows become null; rows beyond the series names are ignored.
            Object[] row = i < data.getSeriesValues().length ? data.getSeriesValues()[i] : null;
            DataSeries series = new DataSeries(i, data.getSeriesNames()[i], row, categories.length);
            // Matched on the plain DataSeries, before any DataSeries4Area replaces it.
            ChartCustomRendererType renderer = ((CustomAttr) getConditionCollection().getAttrByResult(series)).getUseRenderer();
            if (renderer == ChartCustomRendererType.AREA_STACK) {
                series = new DataSeries4Area(i, data.getSeriesNames()[i], row, categories.length);
            }
            has3D = has3D || renderer == ChartCustomRendererType.BAR3D || renderer == ChartCustomRendererType.BAR3D_STACK;
            // Every series goes into the combined glyph as well as its sub-glyph; getRanges reads
            // it from there.
            glyph.addSeries(series);
            glyphs[renderer.ordinal()].addSeries(series);
        }
        // Only after all series are added, as the stacked sums need every one.
        double[][] ranges = getRanges(glyph, categories.length);
        AxisGlyph xAxis = new AxisGlyph(categories, font);
        AxisGlyph yAxis = new AxisGlyph(ranges[0][0], ranges[0][1], getyAxis(), false, font);
        // Null when no series uses the right axis; the sub-glyphs then get a null second axis.
        AxisGlyph second = ranges[1] == null ? null : new AxisGlyph(ranges[1][0], ranges[1][1], secondAxis, true, font);
        for (CategoryPlotGlyph g : glyphs) {
            g.setxAxisGlyph(xAxis);
            g.setyAxisGlyph(yAxis);
            g.setSecondAxisGlyph(second);
        }
        glyph.setBar2DPlotGlyph(bar);
        glyph.setBar2DPlotGlyphStack(barStack);
        glyph.setBar3DPlotGlyph(bar3D);
        glyph.setBar3DPlotGlyphStack(bar3DStack);
        glyph.setLinePlotGlyph(line);
        glyph.setAreaPlotGlyphStack(areaStack);
        glyph.setHas3DShape(has3D);
        return glyph;
    }

    /**
     * {min, max} of the left axis and of the right one (null when no series uses it).
     */
    private static double[][] getRanges(CustomPlotGlyph glyph, int categoryCount) {
        // The left range starts at {0, 0}, so zero is always shown; the right stays null until
        // used.
        double[][] ranges = {{0, 0}, null};
        // Keyed by the CustomAttr instance: series matched by the same condition stack together.
        Map<Object, double[]> stackSums = new IdentityHashMap<Object, double[]>();
        for (int i = 0; i < glyph.getSeriesSize(); i++) {
            CustomAttr attr = (CustomAttr) glyph.getCustomTypeCondition().getAttrByResult(glyph.getSeries(i));
            int axis = attr.getAxisPosition() == ChartAxisPosition.AXIS_RIGHT ? 1 : 0;
            if (ranges[axis] == null) {
                ranges[axis] = new double[]{0, 0};
            }
            double[] sums = stackSums.get(attr);
            if (sums == null) {
                // Slots 0..n-1 hold positive sums per category, n..2n-1 negative ones; zero counts
                // as positive.
                sums = new double[categoryCount * 2];
                stackSums.put(attr, sums);
            }
            for (int c = 0; c < categoryCount; c++) {
                double value = glyph.getDataPointPercentValue(i, c);
                if (attr.isStackedBarShape()) {
                    int slot = value < 0 ? categoryCount + c : c;
                    sums[slot] += value;
                    // Example: n = 3, two series of one stack with 3 and 4 in category 0 give 3
                    // and 7; -2 would go to slot 3.
                    value = sums[slot];
                } else if (attr.getUseRenderer() == ChartCustomRendererType.AREA_STACK) {
                    // The area's top: its value plus what getPreSum4Area gives for this series and
                    // category.
                    value += glyph.getPreSum4Area(i, c);
                }
                ranges[axis][0] = Math.min(ranges[axis][0], value);
                ranges[axis][1] = Math.max(ranges[axis][1], value);
            }
        }
        return ranges;
    }
}
