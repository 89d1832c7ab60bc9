package com.fr.chart.chartdata;

import com.fr.base.FRContext;
import com.fr.data.util.function.DataFunction;
import com.fr.data.util.function.SumFunction;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;

/**
 * A data column summarised per category by a function (a sum unless set otherwise). The series
 * takes the custom name when there is one, else the column name.
 * XML: {@code <ChartSummaryColumn name="" customName="" function="class name"/>}.
 */
public class ChartSummaryColumn implements XMLable, Cloneable, Serializable {
    private static final long serialVersionUID = -5318466180513416937L;

    public static final String XML_TAG = "ChartSummaryColumn";

    private String name;
    private String customName;
    /**
     * A column made with the no-arg constructor sums.
     */
    private DataFunction function = new SumFunction();

    public ChartSummaryColumn() {
    }

    /**
     * function must not be null, because toJSONObject, writeXML, clone and equals all call its
     * getClass.
     */
    public ChartSummaryColumn(String name, String customName, DataFunction function) {
        this.name = name;
        this.customName = customName;
        this.function = function;
    }

    public String getName() {
        return name;
    }

    public String getCustomName() {
        return customName;
    }

    public DataFunction getFunction() {
        return function;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("name", name);
        jo.put("customName", customName);
        // Only the class name goes out, so no state held by the function is kept.
        jo.put("function", function.getClass().getName());
        return jo;
    }

    public void readXML(XMLableReader reader) {
        // Only the tag's own attributes are read. Missing names stay null, and a missing function
        // gives a sum.
        if (!reader.isChildNode()) {
            name = reader.getAttrAsString("name", null);
            customName = reader.getAttrAsString("customName", null);
            function = newFunction(reader.getAttrAsString("function", SumFunction.class.getName()));
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG).attr("name", name).attr("customName", customName)
                .attr("function", function.getClass().getName()).end();
    }

    /**
     * The copy gets a fresh function of the same class, so the two never share running totals.
     */
    public Object clone() throws CloneNotSupportedException {
        ChartSummaryColumn c = (ChartSummaryColumn) super.clone();
        c.function = newFunction(function.getClass().getName());
        return c;
    }

    /**
     * A new function of that class; a sum (logged) when it cannot be made.
     */
    private static DataFunction newFunction(String className) {
        try {
            // The class needs an accessible no-arg constructor. Any failure, including a class
            // that is not a DataFunction, falls to the sum below.
            return (DataFunction) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            FRContext.getLogger().error(e.getMessage(), e);
            return new SumFunction();
        }
    }

    public boolean equals(Object o) {
        return o instanceof ChartSummaryColumn
                && ComparatorUtils.equals(name, ((ChartSummaryColumn) o).name)
                && ComparatorUtils.equals(customName, ((ChartSummaryColumn) o).customName)
                && function.getClass() == ((ChartSummaryColumn) o).function.getClass();
    }

    public int hashCode() {
        // Hashes the name only. This is consistent with equals, which requires equal names.
        return name == null ? 0 : name.hashCode();
    }
}
