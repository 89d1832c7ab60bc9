/*
 * Tests the chart type registry from ChartTypeManager.getInstance(): the built-in types with their
 * keys, display names and script files, the preset plots of several types, and extra types added
 * in code or read from XML. The registry is one shared object, so a type added in one test would
 * leak into the next. The last test shows that setting a new Env drops such extras, and @Before
 * sets a fresh Env before every test for that reason. After that reset, the count of 17 built-ins
 * holds in every test.
 */
package com.fr.chart.charttypes;

import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.chart.base.AttrAlpha;
import com.fr.chart.base.AttrBorder;
import com.fr.chart.base.AttrLineStyle;
import com.fr.chart.base.ChartAxisPosition;
import com.fr.chart.base.ChartCustomRendererType;
import com.fr.chart.base.ChartInternationalNameContentBean;
import com.fr.chart.chartattr.AreaPlot;
import com.fr.chart.chartattr.Bar2DPlot;
import com.fr.chart.chartattr.Bar3DPlot;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.CustomPlot;
import com.fr.chart.chartattr.GisMapPlot;
import com.fr.chart.chartattr.PiePlot;
import com.fr.chart.chartattr.Plot;
import com.fr.chart.chartattr.RadarPlot;
import com.fr.chart.chartattr.StockPlot;
import com.fr.chart.chartglyph.ConditionAttr;
import com.fr.chart.chartglyph.CustomAttr;
import com.fr.general.Inter;
import com.fr.stable.xml.XMLableReader;
import org.junit.Before;
import org.junit.Test;

import java.awt.Color;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.*;

public class ChartTypeManagerTest {
    /**
     * Expected base-name keys in registry order, 17 of them; a key's position is the type index
     * passed to getChartTypes, e.g. 3 is Pie, which is why plot(3, 0) is cast to PiePlot.
     */
    private static final String[] KEYS = {"ChartF-Column", "ChartF-Line", "ChartF-Bar", "ChartF-Pie", "ChartF-Area",
            "ChartF-XYScatter", "FR-Chart-Chart_BubbleChart", "ChartF-Radar", "ChartF-Stock", "ChartF-Meter",
            "ChartF-Range_Chart", "ChartF-Comb_Chart", "ChartF-Gantt", "ChartF-Donut", "Chart-Map", "ChartF-Gis",
            "ChartF-Funnel"};

    /**
     * The same singleton in every test instance, so changes made through it outlive a single test.
     */
    private final ChartTypeManager manager = ChartTypeManager.getInstance();

    @Before
    public void resetTypes() {
        Inter.loadLocaleFile("com/fr/chart/locale/chart");
        // A new Env drops the extra types earlier tests added, so each test starts from the 17
        // built-ins only.
        FRContext.setCurrentEnv(new Env("env"));
    }

    /**
     * Plot of the index-th preset chart of the type-th built-in type; type is a position in KEYS,
     * and both indexes must be in range or the array access throws.
     */
    private Plot plot(int type, int index) {
        return manager.getChartTypes(type)[index].getPlot();
    }

    /**
     * The condition collection's default attribute, where the presets keep line style, border,
     * alpha and renderer.
     */
    private static ConditionAttr defaults(Plot plot) {
        return plot.getConditionCollection().getDefaultAttr();
    }

    @Test
    public void builtInTypesWithNamesAndScripts() {
        ChartInternationalNameContentBean[] keys = manager.getAllChartBaseNames();
        ChartInternationalNameContentBean[] names = manager.getAllChartNames();
        // Base names must match KEYS one for one and in order; the display names must carry their
        // own position as index, and each type must report the wrapper "FineChart".
        assertEquals(KEYS.length, keys.length);
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(KEYS[i], keys[i].getName());
            assertEquals(i, names[i].getIndex());
            assertEquals("FineChart", manager.getWrapperName(i));
        }
        assertEquals("Column", names[0].getName());
        assertEquals("XY Scatter", names[5].getName());
        String[] js = manager.getUsedJSFiles();
        // Exactly 32 script paths, and the set built on the next line has the same size only if no
        // path repeats.
        assertEquals(16 + 16, js.length);
        assertEquals(js.length, new HashSet<String>(Arrays.asList(js)).size());
    }

    @Test
    public void presetChartsAreConfigured() {
        // Column type, preset 2: a stacked column on a percentage axis, drawn vertically.
        Bar2DPlot percentColumn = (Bar2DPlot) plot(0, 2);
        assertTrue(percentColumn.isStacked() && percentColumn.getyAxis().isPercentage() && !percentColumn.isHorizontal());
        Bar3DPlot horizonDrawBar = (Bar3DPlot) plot(2, 4);
        assertTrue(horizonDrawBar.isHorizontalDrawBar() && horizonDrawBar.isHorizontal() && !horizonDrawBar.isStacked());
        assertNotNull(horizonDrawBar.getChartFont());

        // Line type's first preset uses line style 5, while the XY Scatter preset (type 5) draws
        // no line.
        assertEquals(5, ((AttrLineStyle) defaults(plot(1, 0)).getExisted(AttrLineStyle.class)).getLineStyle());
        assertEquals(AttrLineStyle.NONE, ((AttrLineStyle) defaults(plot(5, 0)).getExisted(AttrLineStyle.class)).getLineStyle());

        PiePlot pie = (PiePlot) plot(3, 0);
        AttrBorder border = (AttrBorder) defaults(pie).getExisted(AttrBorder.class);
        assertEquals(Color.WHITE, border.getBorderColor());
        assertEquals(1, border.getBorderStyle());
        assertEquals("${VALUE}${PERCENT}", pie.getHotTooltipStyle().getSeriesLabel());
        // The percent format keeps two decimals: 0.12341 is 12.341 percent, shown as "12.34%".
        assertEquals("12.34%", pie.getHotTooltipStyle().getPercentFormat().format(0.12341));

        AreaPlot area = (AreaPlot) plot(4, 1);
        assertEquals(0.7f, ((AttrAlpha) defaults(area).getExisted(AttrAlpha.class)).getAlpha(), 0f);
        assertTrue(area.isStacked() && area.getyAxis().isPercentage());
        // Stacked percentage area shows 0.25 as "25%" with no decimals.
        assertEquals("25%", area.getyAxis().getFormat().format(0.25));

        assertFalse(((RadarPlot) plot(7, 0)).isFilled());
        assertEquals(0, ((StockPlot) plot(8, 0)).getSecondAxis().getMainGridStyle());
        // Every Meter preset, not only the first, must hide its legend.
        for (Chart meter : manager.getChartTypes(9)) {
            assertFalse(meter.getPlot().getLegend().isLegendVisible());
        }
        // Combined chart type 11: the default attribute renders bars, while the first condition
        // draws its series as a line against the right axis.
        CustomPlot custom = (CustomPlot) plot(11, 0);
        assertEquals(ChartCustomRendererType.BAR_RENDERER, ((CustomAttr) defaults(custom)).getRenderer());
        CustomAttr line = (CustomAttr) custom.getConditionCollection().getConditionAttr(0);
        assertEquals(ChartCustomRendererType.LINE_RENDERER, line.getRenderer());
        assertEquals(ChartAxisPosition.AXIS_RIGHT, line.getAxisPosition());
        assertEquals(1, plot(12, 0).getyAxis().getMainGridStyle());
        GisMapPlot gis = (GisMapPlot) plot(15, 1);
        assertFalse(gis.isGisType());
        assertNull(gis.getHotTooltipStyle().getFormat());
    }

    @Test
    public void extraTypesAreAddedAndDroppedOnEnvChange() {
        ChartTypeManager.addChartType(new LineChartType());
        // One provider class that exists and one that does not; the count of 19 (17 built-ins plus
        // Line plus Pie) shows the unknown class is skipped without failing the read.
        String xml = "<Extra><ChartTypeProvider class=\"com.fr.chart.charttypes.PieChartType\"/>"
                + "<ChartTypeProvider class=\"com.fr.chart.charttypes.NoSuchType\"/></Extra>";
        XMLableReader.create(new StringReader(xml)).readXMLObject(manager);
        ChartInternationalNameContentBean[] keys = manager.getAllChartBaseNames();
        assertEquals(19, keys.length);
        // Extras follow the built-ins in the order they were added: the type added in code first,
        // then the one read from XML.
        assertEquals("ChartF-Line", keys[17].getName());
        assertEquals("ChartF-Pie", keys[18].getName());

        // Changing the environment discards both kinds of extras, leaving the 17 built-ins.
        FRContext.setCurrentEnv(new Env("other"));
        assertEquals(17, manager.getAllChartBaseNames().length);
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void typeIndexPastTheListFails() {
        // Index 17 is one past the last built-in, so the lookup throws rather than answering null
        // or an empty array.
        manager.getChartTypes(KEYS.length);
    }
}
