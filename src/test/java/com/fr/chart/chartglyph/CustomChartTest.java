/*
 * Runs a combination chart from start to finish. It builds a custom chart with plain bars, a
 * stacked pair of series and a line series, and binds it to a CSV dataset by region. The chart
 * collection is written to XML and read back equal. A painter is then built from table data, and
 * the test checks the JSON plot glyph, the stacked bar geometry and one painted pixel.
 */
package com.fr.chart.chartglyph;

import com.fr.chart.base.ChartCustomRendererType;
import com.fr.chart.chartattr.Chart;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.chart.chartattr.ChartPainter;
import com.fr.chart.chartdata.ChartSummaryColumn;
import com.fr.chart.chartdata.MoreNameCDDefinition;
import com.fr.chart.charttypes.CustomChartType;
import com.fr.data.TableDataSource;
import com.fr.data.impl.NameTableData;
import com.fr.data.util.function.SumFunction;
import com.fr.script.Calculator;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A combination chart read back from XML, laid out, drawn and sent as JSON.
 */
public class CustomChartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void combinationChartFromCollectionToJsonAndImage() throws Exception {
        // Four regions with four number columns; West's stackA is -2, which gives a negative part
        // in the stack.
        Files.write(new File(folder.getRoot(), "sales.csv").toPath(), ("region,bars,stackA,stackB,line\n"
                + "East,5,3,2,120\nWest,8,-2,4,90\nNorth,6,4,1,150\nSouth,3,2,3,60\n").getBytes(StandardCharsets.UTF_8));
        Chart chart = CustomChartType.createCustomChart();
        ConditionCollection conditions = chart.getPlot().getConditionCollection();
        // Series indexes count the summary columns from 0, so 3 is the line column, and 1 and 2
        // are the two stack columns.
        conditions.getConditionAttr(0).setSeriesIndexes(new int[]{3});
        CustomAttr stack = new CustomAttr();
        stack.setRenderer(ChartCustomRendererType.BAR_STACK);
        stack.setSeriesIndexes(new int[]{1, 2});
        conditions.addConditionAttr(stack);
        chart.getPlot().getSecondAxis().setMainGridStyle(1);
        chart.setFilterDefinition(new MoreNameCDDefinition(new NameTableData("sales"), "region", new ChartSummaryColumn[]{
                column("bars"), column("stackA"), column("stackB"), column("line")}));
        ChartCollection collection = new ChartCollection(chart);
        StringWriter out = new StringWriter();
        XMLPrintWriter writer = XMLPrintWriter.create(out);
        // The collection's XML is wrapped in a CC root tag and read into an empty ChartCollection;
        // equality then shows that nothing was lost on the way.
        writer.startTAG("CC");
        collection.writeXML(writer);
        writer.end().flush();
        ChartCollection read = (ChartCollection) XMLableReader.create(new StringReader(out.toString())).readXMLObject(new ChartCollection());
        assertEquals(collection, read);

        Calculator cal = Calculator.createCalculator();
        cal.setAttribute(TableDataSource.class, new TableDataSource(folder.getRoot()));
        ChartPainter painter = (ChartPainter) read.createChartPainterJustTableDataAndDealFormual(cal, 400, 300);
        // The JSON config is built with a null repository, and only its plotGlyph object is
        // checked.
        JSONObject glyph = painter.createJSONConfig(null, 400, 300).getJSONObject("plotGlyph");
        // getJSONObject throws when a key is missing, so this loop checks that each of these
        // sub-glyph keys is present.
        for (String sub : new String[]{"bar2DPlotGlyph", "bar2DPlotGlyphStack", "linePlotGlyph", "areaPlotGlyphStack",
                "bar3DPlotGlyph", "bar3DPlotGlyphStack", "projection", "secondAxisGlyph"}) {
            glyph.getJSONObject(sub);
        }
        assertFalse(glyph.getBoolean("has3DShape"));
        JSONArray attrs = glyph.getJSONArray("customTypeCondition");
        assertEquals("BAR_RENDERER", attrs.getJSONObject(0).getString("renderer"));
        assertEquals("BAR_STACK", attrs.getJSONObject(2).getString("renderer"));
        assertEquals("AXIS_RIGHT", attrs.getJSONObject(3).getString("axisPosition"));
        // West: the negative stackA hangs below zero, where the positive stackB starts.
        JSONObject negative = bounds(glyph, 1, 1);
        JSONObject positive = bounds(glyph, 2, 1);
        assertEquals(negative.getDouble("y"), positive.getDouble("y") + positive.getDouble("height"), 1e-9);

        // A white background comes first, so a pixel that is left unpainted cannot match the
        // expected colour.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 400, 300);
        painter.paint(g, 400, 300);
        g.dispose();
        // Series 3 is the line and point 2 is North; the pixel at the centre of its marker's
        // bounds is sampled.
        JSONObject marker = bounds(glyph, 3, 2);
        int x = (int) (marker.getDouble("x") + marker.getDouble("width") / 2);
        int y = (int) (marker.getDouble("y") + marker.getDouble("height") / 2);
        // Masking with 0xFFFFFF drops the alpha byte so that only the RGB value is compared.
        assertEquals(0xFFC000, image.getRGB(x, y) & 0xFFFFFF);
    }

    private static ChartSummaryColumn column(String name) {
        return new ChartSummaryColumn(name, null, new SumFunction());
    }

    /**
     * Follows the JSON path series, then points, then bounds, which holds x, y, width and height.
     */
    private static JSONObject bounds(JSONObject glyph, int series, int point) {
        return glyph.getJSONArray("series").getJSONObject(series).getJSONArray("points").getJSONObject(point).getJSONObject("bounds");
    }
}
