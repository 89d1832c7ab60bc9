/*
 * Checks MeterTableDefinition against a CSV dataset named sales, written into a temporary folder
 * that serves as the TableDataSource. The cases are names grouped by distinct value, a name that
 * matches no column, a missing dataset, and the JSON data config together with an XML round trip.
 */
package com.fr.chart.chartdata;

import com.fr.data.TableDataSource;
import com.fr.data.impl.NameTableData;
import com.fr.json.JSONObject;
import com.fr.script.Calculator;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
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
import static org.junit.Assert.assertNull;

public class MeterTableDefinitionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes sales.csv only when csv is not null, so a null argument leaves the folder with no
     * dataset; the calculator reaches the folder through its TableDataSource attribute.
     */
    private Calculator calculator(String csv) throws Exception {
        if (csv != null) {
            Files.write(new File(folder.getRoot(), "sales.csv").toPath(), csv.getBytes(StandardCharsets.UTF_8));
        }
        Calculator cal = Calculator.createCalculator();
        cal.setAttribute(TableDataSource.class, new TableDataSource(folder.getRoot()));
        return cal;
    }

    private MeterTableDefinition definition(String name) {
        MeterTableDefinition def = new MeterTableDefinition();
        // The name sales matches the sales.csv file that the calculator helper writes.
        def.setTableData(new NameTableData("sales"));
        def.setName(name);
        def.setValue("value");
        return def;
    }

    @Test
    public void oneNamePerDistinctValueWithItsFirstRow() throws Exception {
        // In the rows A,1 B,2 A,3, A appears twice and takes the value of its first row, 1, not 3
        // and not the sum 4.
        MeterChartData data = (MeterChartData) definition("name").createChartData(calculator("name,value\nA,1\nB,2\nA,3\n"));
        assertArrayEquals(new Object[]{"A", "B"}, data.getNames());
        assertArrayEquals(new Object[]{1, 2}, data.getValues());
    }

    @Test
    public void nameItselfWhenNoColumnHasIt() throws Exception {
        // Total is no column of the dataset, so it becomes the single name and no values are read.
        MeterChartData data = (MeterChartData) definition("Total").createChartData(calculator("name,value\nA,1\n"));
        assertArrayEquals(new Object[]{"Total"}, data.getNames());
        assertEquals(0, data.getValues().length);
    }

    @Test
    public void missingDataSetGivesNoData() throws Exception {
        // Without sales.csv the definition returns null instead of empty data.
        assertNull(definition("name").createChartData(calculator(null)));
    }

    @Test
    public void dataConfigAndXmlRoundTrip() throws Exception {
        MeterTableDefinition def = definition("name");
        def.setMeterType(3);
        // The JSON config names the definition type, the dataset, the name column and the value
        // column.
        JSONObject jo = def.createDataConfig();
        assertEquals("MeterDefinition", jo.getString("type"));
        assertEquals("sales", jo.getString("tableName"));
        assertEquals("name", jo.getString("itemName"));
        assertEquals("value", jo.getString("value"));

        StringWriter out = new StringWriter();
        def.writeXML(XMLPrintWriter.create(out));
        MeterTableDefinition read = new MeterTableDefinition();
        XMLableReader.create(new StringReader(out.toString())).readXMLObject(read);
        assertEquals(def, read);
    }
}
