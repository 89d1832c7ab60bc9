/*
 * Checks MoreNameCDDefinition, which totals several columns of one dataset per category. Before
 * each test, a three-row CSV named t is written to a temporary folder, and the calculator reads it
 * through a TableDataSource. Each summary column becomes one series of sums, with one value per
 * category.
 */
package com.fr.chart.chartdata;

import com.fr.data.TableDataSource;
import com.fr.data.impl.NameTableData;
import com.fr.data.util.function.SumFunction;
import com.fr.json.JSONObject;
import com.fr.script.Calculator;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class MoreNameCDDefinitionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Calculator cal;

    @Before
    public void writeDataSet() throws Exception {
        // East appears in rows 1 and 3, so it sums to sales 1 + 3 = 4 and cost 10 + 30 = 40; West
        // gives 2 and 20.
        String csv = "region,sales,cost\nEast,1,10\nWest,2,20\nEast,3,30\n";
        Files.write(new File(folder.getRoot(), "t.csv").toPath(), csv.getBytes(StandardCharsets.UTF_8));
        cal = Calculator.createCalculator();
        cal.setAttribute(TableDataSource.class, new TableDataSource(folder.getRoot()));
    }

    private MoreNameCDDefinition definition(String category) {
        // The second column is written COST in upper case while the CSV header is cost, and it has
        // no custom name; the expected name COST and sums 40 and 20 show it still matches.
        return new MoreNameCDDefinition(new NameTableData("t"), category, new ChartSummaryColumn[]{
                new ChartSummaryColumn("sales", "Sales", new SumFunction()),
                new ChartSummaryColumn("COST", null, new SumFunction())});
    }

    @Test
    public void summaryColumnsSummedPerCategory() {
        NormalChartData data = (NormalChartData) definition("region").createChartData(cal);
        assertArrayEquals(new Object[]{"East", "West"}, data.getCategoryLabels());
        assertArrayEquals(new String[]{"Sales", "COST"}, data.getSeriesNames());
        // Values are indexed [series][category] and the sums come back as Long, so {4L, 2L} is
        // Sales for East and West.
        assertArrayEquals(new Object[][]{{4L, 2L}, {40L, 20L}}, data.getSeriesValues());
    }

    @Test
    public void columnSummarizedTwiceUnderOneNameKeepsItsOwnValues() {
        MoreNameCDDefinition def = new MoreNameCDDefinition(new NameTableData("t"), "region", new ChartSummaryColumn[]{
                new ChartSummaryColumn("sales", null, new SumFunction()), new ChartSummaryColumn("sales", null, new SumFunction())});
        // Each of the two series sums the same column on its own, so both hold 4 and 2.
        assertArrayEquals(new Object[][]{{4L, 2L}, {4L, 2L}}, ((NormalChartData) def.createChartData(cal)).getSeriesValues());
    }

    @Test
    public void oneCategoryWithoutCategoryColumn() {
        // All names no column, so every row falls into one category labelled All, giving sales 1 +
        // 2 + 3 = 6 and cost 60.
        NormalChartData data = (NormalChartData) definition("All").createChartData(cal);
        assertArrayEquals(new Object[]{"All"}, data.getCategoryLabels());
        assertArrayEquals(new Object[][]{{6L}, {60L}}, data.getSeriesValues());
    }

    @Test
    public void dataConfigAndXmlKeepColumnsInOrder() throws Exception {
        MoreNameCDDefinition def = definition("region");
        JSONObject jo = def.createDataConfig();
        assertEquals("MutiColumnDefinition", jo.getString("type"));
        assertEquals("t", jo.getString("tableName"));
        JSONArray columns = jo.getJSONArray("summaryColumns");
        assertEquals(2, columns.length());
        // Columns keep their order, so index 0 is the Sales column with its custom name.
        assertEquals("Sales", columns.getJSONObject(0).getString("customName"));

        StringWriter out = new StringWriter();
        def.writeXML(XMLPrintWriter.create(out));
        MoreNameCDDefinition read = new MoreNameCDDefinition();
        XMLableReader.create(new StringReader(out.toString())).readXMLObject(read);
        assertEquals(def, read);
        // The column name keeps its upper case through the XML round trip.
        assertEquals("COST", read.getChartSummaryColumn()[1].getName());
    }
}
