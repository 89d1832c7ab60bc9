package com.fr.chart.chartglyph;

import com.fr.chart.base.DataSeriesCondition;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Style conditions for the series whose indexes it names. As the default attribute of a
 * collection it applies to every series no other attribute claims. Its XML is the attributes of a
 * tag the collection opens; the style conditions are not written.
 */
public class ConditionAttr implements XMLable, Serializable {
    private List<DataSeriesCondition> conditions = new ArrayList<DataSeriesCondition>();
    private int[] seriesIndexes = new int[0];

    /**
     * The condition of exactly that class, or null.
     */
    public DataSeriesCondition getExisted(Class cls) {
        for (DataSeriesCondition condition : conditions) {
            // Only an exact class match counts; a subclass of cls is not returned.
            if (condition.getClass() == cls) {
                return condition;
            }
        }
        return null;
    }

    public void addDataSeriesCondition(DataSeriesCondition condition) {
        conditions.add(condition);
    }

    public void setSeriesIndexes(int[] seriesIndexes) {
        this.seriesIndexes = seriesIndexes;
    }

    boolean claims(int seriesIndex) {
        for (int index : seriesIndexes) {
            if (index == seriesIndex) {
                return true;
            }
        }
        return false;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject jo = new JSONObject();
        // Arrays.toString gives text such as "[1, 2]", which reads as a JSON array; no indexes
        // give "[]".
        jo.put("seriesIndexes", new JSONArray(Arrays.toString(seriesIndexes)));
        return jo;
    }

    public void readXML(XMLableReader reader) {
        // Only attributes of the opening tag are read; child nodes are passed over.
        if (!reader.isChildNode()) {
            String series = reader.getAttrAsString("series", "").trim();
            // A missing or blank attribute gives no indexes; a part that is not an integer throws
            // NumberFormatException.
            String[] parts = series.length() == 0 ? new String[0] : series.split(",");
            seriesIndexes = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                seriesIndexes[i] = Integer.parseInt(parts[i].trim());
            }
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        String series = Arrays.toString(seriesIndexes);
        // Strips brackets and spaces: {1, 2} becomes "1,2", and none becomes "", which readXML
        // reads back as no indexes.
        writer.attr("class", getClass().getName()).attr("series", series.substring(1, series.length() - 1).replace(" ", ""));
    }

    public boolean equals(Object o) {
        // Only class and indexes count, conditions are ignored, and hashCode agrees with this.
        return o != null && o.getClass() == getClass() && Arrays.equals(((ConditionAttr) o).seriesIndexes, seriesIndexes);
    }

    public int hashCode() {
        return Arrays.hashCode(seriesIndexes);
    }
}
