/*
 * Checks MeterReportDefinition in four cases. Name and value formulas are evaluated against
 * parameters, and plain values pass through executeData unchanged. The definition survives an XML
 * round trip and a clone. Its cell references move when a row or a column is inserted.
 */
package com.fr.chart.chartdata;

import com.fr.base.Formula;
import com.fr.base.Parameter;
import com.fr.base.ParameterMapNameSpace;
import com.fr.chart.module.ChartModule;
import com.fr.general.data.MOD_COLUMN_ROW;
import com.fr.script.Calculator;
import com.fr.stable.ParameterProvider;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import org.junit.Test;

import java.io.StringReader;
import java.io.StringWriter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

public class MeterReportDefinitionTest {

    @Test
    public void formulasTakeParameterValuesAndArraysAddEachElement() {
        // The chart module is initialised before any chart data is built from the definition.
        new ChartModule().init();
        Calculator cal = Calculator.createCalculator();
        // The map namespace lets $region resolve to East and $sales resolve to a two-element
        // array.
        cal.pushNameSpace(ParameterMapNameSpace.create(new ParameterProvider[]{
                new Parameter("region", "East"), new Parameter("sales", new Object[]{1, 2})}));
        MeterReportDefinition def = new MeterReportDefinition();
        def.setName(new Formula("=$region"));
        def.setValue(new Formula("=$sales"));

        MeterChartData data = (MeterChartData) def.createChartData(cal);
        assertArrayEquals(new Object[]{"East"}, data.getNames());
        // An array value gives one value per element, so {1, 2} gives two values, while the single
        // name stays a single name.
        assertArrayEquals(new Object[]{1, 2}, data.getValues());
    }

    @Test
    public void executeDataKeepsPlainValues() {
        new ChartModule().init();
        MeterReportDefinition def = new MeterReportDefinition();
        def.setName("plain");
        def.setValue(5);

        // executeData gets null for its first, second and fourth arguments, and the plain name and
        // number come back as they were set.
        MeterChartData data = (MeterChartData) def.executeData(null, null, Calculator.createCalculator(), null);
        assertArrayEquals(new Object[]{"plain"}, data.getNames());
        assertArrayEquals(new Object[]{5}, data.getValues());
    }

    @Test
    public void xmlReadsBackEqualAndCloneCopiesFormulas() throws Exception {
        MeterReportDefinition def = new MeterReportDefinition();
        def.setName(new Formula("=$region"));
        def.setValue(7);
        def.setMeterType(2);
        StringWriter out = new StringWriter();
        def.writeXML(XMLPrintWriter.create(out));

        MeterReportDefinition read = new MeterReportDefinition();
        XMLableReader.create(new StringReader(out.toString())).readXMLObject(read);
        // Reading back into an empty definition must give an object equal to the written one,
        // which holds the name formula, value 7 and meter type 2.
        assertEquals(def, read);

        MeterReportDefinition copy = (MeterReportDefinition) def.clone();
        assertEquals(def, copy);
        // The clone holds its own name formula object rather than sharing the original's.
        assertNotSame(def.getName(), copy.getName());
    }

    @Test
    public void cellReferencesFollowInsertedRowOrColumn() {
        MeterReportDefinition def = new MeterReportDefinition();
        def.setName(new Formula("=B3&$region"));
        def.setValue(new Formula("=SUM(A1:C4)"));

        // As the assertions show, this change moves references at row 3 and below down one row (B3
        // to B4, C4 to C5) and leaves A1 in place.
        def.modDefinitionFormulaString(new MOD_COLUMN_ROW(true, 2, 1));
        assertEquals("=B4&$region", def.getName().toString());
        assertEquals("=SUM(A1:C5)", def.getValue().toString());

        // This change moves references at column B and to its right over by one column (B4 to C4,
        // C5 to D5), while A1 again stays.
        def.modDefinitionFormulaString(new MOD_COLUMN_ROW(false, 1, 1));
        assertEquals("=C4&$region", def.getName().toString());
        assertEquals("=SUM(A1:D5)", def.getValue().toString());
    }
}
