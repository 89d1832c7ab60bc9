package com.fr.chart.chartdata;

import com.fr.base.chart.chartdata.ChartData;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.script.Calculator;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;

/**
 * Common base of the chart data definitions: where a chart's data comes from. Each concrete
 * definition writes its own wrapper tag; the bases add children to it.
 */
public abstract class TopDefinition implements XMLable, Cloneable, Serializable {
    private static final long serialVersionUID = 4270226546412632637L;

    /**
     * Builds the chart data, evaluating formulas and running data sets with the calculator.
     */
    public abstract ChartData createChartData(Calculator cal);

    /**
     * The JSON the web client gets about this definition: its "type".
     */
    public JSONObject createDataConfig() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("type", getDataDefinitionType());
        return jo;
    }

    public String getDataDefinitionType() {
        // Uses the simple name, so renaming a subclass changes the type the client gets. Classes
        // that share a simple name across packages give the same type.
        return getClass().getSimpleName();
    }

    /**
     * Empty, so subclasses can call super before handling their own children.
     */
    public void readXML(XMLableReader reader) {
    }

    public void writeXML(XMLPrintWriter writer) {
    }

    public Object clone() throws CloneNotSupportedException {
        // A shallow copy: arrays and data sets held by subclasses stay shared with the original.
        return super.clone();
    }

    public boolean equals(Object o) {
        // Subclasses narrow this and add their own fields, while still calling super.
        return o instanceof TopDefinition;
    }

    public int hashCode() {
        return getClass().hashCode();
    }
}
