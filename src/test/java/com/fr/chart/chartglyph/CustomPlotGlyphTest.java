/*
 * Checks CustomPlotGlyph built directly from a CustomPlot and NormalChartData, with no dataset
 * involved. The cases cover bar slot sizes, stacking of negative parts, stacked areas on each
 * axis, drawing order, the right axis, 3D faces, and the painter's selected chart. The glyph
 * helper sets the default renderer and adds condition attributes, then sets 400 by 300 bounds and
 * lays out the axes before the series. The other helpers read shape bounds or paint the glyph onto
 * a white image.
 */
package com.fr.chart.chartglyph;

import com.fr.base.chart.chartdata.ChartData;
import com.fr.chart.base.ChartAxisPosition;
import com.fr.chart.base.ChartCustomRendererType;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartPainter;
import com.fr.chart.chartattr.CustomPlot;
import com.fr.chart.chartdata.NormalChartData;
import com.fr.chart.charttypes.CustomChartType;
import org.junit.Test;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import static com.fr.chart.base.ChartCustomRendererType.AREA_STACK;
import static com.fr.chart.base.ChartCustomRendererType.BAR3D;
import static com.fr.chart.base.ChartCustomRendererType.BAR_STACK;
import static com.fr.chart.base.ChartCustomRendererType.LINE_RENDERER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CustomPlotGlyphTest {

    /**
     * values[series][category] over two categories, laid out in 400 x 300.
     */
    private static CustomPlotGlyph glyph(ChartCustomRendererType byDefault, Object[][] values, CustomAttr... attrs) {
        CustomPlot plot = new CustomPlot();
        ((CustomAttr) plot.getConditionCollection().getDefaultAttr()).setRenderer(byDefault);
        for (CustomAttr attr : attrs) {
            plot.getConditionCollection().addConditionAttr(attr);
        }
        // There are two categories, a and b, and the series names are an array of nulls, one for
        // each row of values.
        CustomPlotGlyph glyph = (CustomPlotGlyph) plot.createPlotGlyph(
                new NormalChartData(new Object[]{"a", "b"}, new String[values.length], values));
        glyph.setBounds(new Rectangle2D.Double(0, 0, 400, 300));
        glyph.layoutAxisGlyph(0);
        glyph.layoutDataSeriesGlyph(0);
        return glyph;
    }

    private static CustomAttr attr(ChartCustomRendererType renderer, ChartAxisPosition axis, int... series) {
        CustomAttr attr = new CustomAttr();
        attr.setRenderer(renderer);
        attr.setAxisPosition(axis);
        attr.setSeriesIndexes(series);
        return attr;
    }

    /**
     * Bounds of the shape drawn for one category of one series.
     */
    private static Rectangle2D shape(CustomPlotGlyph glyph, int series, int category) {
        return glyph.getSeries(series).getShape(category).getBounds2D();
    }

    /**
     * Painting onto white lets a sampled pixel show which shape was drawn last at that point.
     */
    private static BufferedImage paint(CustomPlotGlyph glyph) {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 400, 300);
        glyph.draw(g, 0);
        return image;
    }

    @Test
    public void barsTakeSlotsAndEachStackedGroupOne() {
        CustomPlotGlyph glyph = glyph(ChartCustomRendererType.BAR_RENDERER, new Object[][]{{1, 1}, {2, 2}, {3, 3}, {4, 4}},
                attr(BAR_STACK, ChartAxisPosition.AXIS_LEFT, 2, 3));
        Rectangle2D area = glyph.getxAxisGlyph().getArea();
        double category = area.getWidth() / 2;
        // Three slots of width w, two gaps of w/4 and margins of w/2 fill one category: 0.5 + 1 +
        // 0.25 + 1 + 0.25 + 1 + 0.5 = 4.5, so w is 1/4.5 of the category width.
        double width = 1 / 4.5;
        assertEquals(width * category, shape(glyph, 0, 1).getWidth(), 1e-9);
        assertEquals(area.getX() + (1 + 0.5 * width) * category, shape(glyph, 0, 1).getX(), 1e-9);
        // Series 1 starts one bar plus one gap after series 0, at 0.5w + 1.25w = 1.75w; the
        // stacked slot starts 1.25w later, at 3w, and series 3 shares series 2's slot.
        assertEquals(area.getX() + 1.75 * width * category, shape(glyph, 1, 0).getX(), 1e-9);
        assertEquals(area.getX() + 3 * width * category, shape(glyph, 2, 0).getX(), 1e-9);
        assertEquals(shape(glyph, 2, 0).getX(), shape(glyph, 3, 0).getX(), 1e-9);
    }

    @Test
    public void stackedBarsPileNegativePartsDownFromZero() {
        CustomPlotGlyph glyph = glyph(BAR_STACK, new Object[][]{{3, -1}, {-2, 4}, {1, -1}});
        AxisGlyph y = glyph.getyAxisGlyph();
        // Category a holds 3, -2 and 1: the -2 hangs from 0 down to -2, and the 1 goes on the
        // positive pile from 3 up to 4, since negative parts are piled apart from positive ones.
        assertEquals(y.getPixel(0), shape(glyph, 1, 0).getY(), 1e-9);
        assertEquals(y.getPixel(-2), shape(glyph, 1, 0).getMaxY(), 1e-9);
        assertEquals(y.getPixel(4), shape(glyph, 2, 0).getY(), 1e-9);
        assertEquals(y.getPixel(3), shape(glyph, 2, 0).getMaxY(), 1e-9);
        // Category b holds -1, 4 and -1: the 4 rises from 0, and series 2's -1 starts under series
        // 0's -1, running from -1 to -2.
        assertEquals(y.getPixel(4), shape(glyph, 1, 1).getY(), 1e-9);
        assertEquals(y.getPixel(-1), shape(glyph, 2, 1).getY(), 1e-9);
        assertEquals(y.getPixel(-2), shape(glyph, 2, 1).getMaxY(), 1e-9);
        // The axis range covers both pile ends, the positive 4 and the negative -2.
        assertTrue(y.getPixel(4) > y.getArea().getY() - 1e-9 && y.getPixel(-2) < y.getArea().getMaxY() + 1e-9);
    }

    @Test
    public void stackedAreasAddOnlyTheAreasOnTheirAxis() {
        CustomPlotGlyph glyph = glyph(AREA_STACK, new Object[][]{{1, 2}, {10, 20}, {3, 4}},
                attr(AREA_STACK, ChartAxisPosition.AXIS_RIGHT, 1));
        assertTrue(glyph.getSeries(2) instanceof DataSeries4Area);
        // Series 1 is on the right axis, so the pre-sum for series 2 in category b counts only
        // series 0's 2, and series 1, the first area on its axis, starts from 0.
        assertEquals(2, glyph.getPreSum4Area(2, 1), 0);
        assertEquals(0, glyph.getPreSum4Area(1, 1), 0);
        // Series 2's top in category b is 2 + 4 = 6 on the left axis, while series 1's 20 is
        // measured on the second axis.
        assertEquals(glyph.getyAxisGlyph().getPixel(6), shape(glyph, 2, 1).getY(), 1e-9);
        assertEquals(glyph.getSecondAxisGlyph().getPixel(20), shape(glyph, 1, 1).getY(), 1e-9);
    }

    @Test
    public void areasThenLinesThenBarsThenStacksAreDrawn() {
        CustomPlotGlyph glyph = glyph(ChartCustomRendererType.BAR_RENDERER, new Object[][]{{1, 1}, {10, 10}, {2, 2}, {1, 1}, {1, 1}},
                attr(BAR_STACK, ChartAxisPosition.AXIS_LEFT, 0), attr(LINE_RENDERER, ChartAxisPosition.AXIS_LEFT, 2),
                attr(AREA_STACK, ChartAxisPosition.AXIS_LEFT, 3), attr(ChartCustomRendererType.AREA_RENDERER, ChartAxisPosition.AXIS_LEFT, 4));
        // An unstacked area is drawn as a line, with the lines.
        assertArrayEquals(new int[]{3, 2, 4, 1, 0}, glyph.getDrawSequence());
        // The line (series 2) crosses the bar of series 1 in category b and is drawn under it.
        int y = (int) Math.round(glyph.getyAxisGlyph().getPixel(2));
        // Series 2's value of 2 lies inside series 1's bar of 10, so finding the bar's colour at
        // that spot shows the bar was painted after the line.
        assertEquals(glyph.getSeries(1).getColor().getRGB(), paint(glyph).getRGB((int) shape(glyph, 1, 1).getCenterX(), y));
    }

    @Test
    public void seriesOnTheRightAxisIsMeasuredThere() throws Exception {
        CustomPlotGlyph glyph = glyph(ChartCustomRendererType.BAR_RENDERER, new Object[][]{{1, 2}, {100, 200}},
                attr(LINE_RENDERER, ChartAxisPosition.AXIS_RIGHT, 1));
        // The centre of the line's shape in category b sits at the second axis's pixel for 200,
        // not at the left axis's pixel.
        assertEquals(glyph.getSecondAxisGlyph().getPixel(200), shape(glyph, 1, 1).getCenterY(), 1e-9);
        assertEquals("AXIS_RIGHT", glyph.changedAttrToJSONObject().getJSONObject("typeConfig")
                .getJSONArray("conditionAttrs").getJSONObject(0).getString("axisPosition"));
        // A plot with no attribute on the right axis gets no second axis glyph.
        assertNull(glyph(ChartCustomRendererType.BAR_RENDERER, new Object[][]{{1, 2}}).getSecondAxisGlyph());
    }

    @Test
    public void threeDBarsGetFacesBehindTheProjection() {
        CustomPlotGlyph glyph = glyph(BAR3D, new Object[][]{{5, 3}});
        AxisGlyph x = glyph.getxAxisGlyph();
        assertTrue(x.getDeepX() > 0 && x.getDeepY() > 0);
        Rectangle2D bar = shape(glyph, 0, 0);
        // Half the depth to the right of the bar's centre and up from its top lands on the top
        // face, which is painted in the series colour's brighter() shade.
        int top = paint(glyph).getRGB((int) (bar.getCenterX() + x.getDeepX() / 2), (int) (bar.getY() - x.getDeepY() / 2));
        assertEquals(glyph.getSeries(0).getColor().brighter().getRGB(), top);
    }

    @Test
    public void painterShowsTheSelectedChart() throws Exception {
        ChartPainter painter = new ChartPainter(new Chart[]{CustomChartType.createCustomChart(), CustomChartType.createCustomChart()},
                new ChartData[]{new NormalChartData(new Object[]{"a"}, new String[]{"first"}, new Object[][]{{1}}),
                        new NormalChartData(new Object[]{"a"}, new String[]{"second"}, new Object[][]{{2}})}, 0);
        // After selecting index 1, the JSON config is built from the second chart and its data,
        // whose only series is named second.
        painter.setSelectedIndex(1);
        assertEquals("second", painter.createJSONConfig(null, 400, 300).getJSONObject("plotGlyph")
                .getJSONArray("series").getJSONObject(0).getString("seriesName"));
    }
}
