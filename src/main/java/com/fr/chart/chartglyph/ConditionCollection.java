/*
 * Decides which ConditionAttr governs each series, and saves that setup as XML and JSON. Lookups
 * walk the conditions in insertion order and fall back to the default attribute, so
 * getUnUsedSeriesIndex and the JSON export both rest on getAttrByResult. Reading rebuilds the
 * condition list from child tags. Each attribute is created from the class named in its tag, so
 * subclasses such as CustomAttr come back with their own fields.
 */
package com.fr.chart.chartglyph;

import com.fr.base.FRContext;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A plot's series attributes: conditions claiming series by index, and the default for the rest.
 * XML: {@code <ConditionCollection>} with {@code <DefaultAttr class="...">} and a
 * {@code <ConditionAttr class="...">} per condition.
 */
public class ConditionCollection implements XMLable, Serializable {
    public static final String XML_TAG = "ConditionCollection";

    /**
     * Replaced only when readXML builds an attribute from a DefaultAttr tag, or through the
     * setter.
     */
    private ConditionAttr defaultAttr = new ConditionAttr();
    /**
     * Order matters: an earlier condition wins over a later one that claims the same series.
     */
    private List<ConditionAttr> conditionAttrs = new ArrayList<ConditionAttr>();

    public ConditionAttr getDefaultAttr() {
        return defaultAttr;
    }

    public void setDefaultAttr(ConditionAttr defaultAttr) {
        this.defaultAttr = defaultAttr;
    }

    public void addConditionAttr(ConditionAttr attr) {
        conditionAttrs.add(attr);
    }

    public int getConditionAttrSize() {
        return conditionAttrs.size();
    }

    public ConditionAttr getConditionAttr(int index) {
        return conditionAttrs.get(index);
    }

    /**
     * The first condition claiming the series, else the default attribute.
     */
    public ConditionAttr getAttrByResult(DataSeries series) {
        // Example: with conditions claiming {0, 2} and then {2}, a series with index 2 gets the
        // first one, and index 1 matches neither and gets the default.
        for (ConditionAttr attr : conditionAttrs) {
            if (attr.claims(series.getSeriesIndex())) {
                return attr;
            }
        }
        return defaultAttr;
    }

    /**
     * The positions in seriesList of the series no condition claims.
     */
    public Integer[] getUnUsedSeriesIndex(List seriesList) {
        List<Integer> result = new ArrayList<Integer>();
        for (int i = 0; i < seriesList.size(); i++) {
            // Compared by identity with the default attribute. i is the list position, not
            // getSeriesIndex: for series with indexes 3 and 5, and a condition claiming 5, the
            // result is [0].
            if (getAttrByResult((DataSeries) seriesList.get(i)) == defaultAttr) {
                result.add(i);
            }
        }
        return result.toArray(new Integer[0]);
    }

    /**
     * The attribute of each series, in series order.
     */
    public JSONArray toJSONObject(Repository repository, DataSeries[] series) throws JSONException {
        JSONArray ja = new JSONArray();
        for (DataSeries s : series) {
            // Series that share an attribute each get a separate JSON object built from that same
            // attribute.
            ja.put(getAttrByResult(s).toJSONObject());
        }
        return ja;
    }

    /**
     * The default attribute and the conditions as configured.
     */
    public JSONObject exportCustomConditionConfig() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("defaultAttr", defaultAttr.toJSONObject());
        JSONArray ja = new JSONArray();
        for (ConditionAttr attr : conditionAttrs) {
            ja.put(attr.toJSONObject());
        }
        jo.put("conditionAttrs", ja);
        return jo;
    }

    public void readXML(XMLableReader reader) {
        String tag = reader.getTagName();
        // Opening the collection's own tag empties the conditions, so reading does not append to
        // old ones; the default attribute is kept until a DefaultAttr tag replaces it.
        if (!reader.isChildNode()) {
            conditionAttrs.clear();
        } else if ("DefaultAttr".equals(tag) || "ConditionAttr".equals(tag)) {
            // Without a class attribute the plain ConditionAttr is built; the named class must be
            // a ConditionAttr subclass with a no-argument constructor.
            String className = reader.getAttrAsString("class", ConditionAttr.class.getName());
            try {
                ConditionAttr attr = Class.forName(className).asSubclass(ConditionAttr.class).getDeclaredConstructor().newInstance();
                reader.readXMLObject(attr);
                if ("DefaultAttr".equals(tag)) {
                    defaultAttr = attr;
                } else {
                    conditionAttrs.add(attr);
                }
            } catch (Exception e) {
                // A class that cannot be found, built or read is logged and its tag is skipped, so
                // the rest of the collection still loads.
                FRContext.getLogger().error("condition class not readable: " + className, e);
            }
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        // The default goes first, then the conditions in list order, which is the order readXML
        // appends them back in, so the condition that wins stays the same.
        writer.startTAG("DefaultAttr");
        defaultAttr.writeXML(writer);
        writer.end();
        for (ConditionAttr attr : conditionAttrs) {
            writer.startTAG("ConditionAttr");
            attr.writeXML(writer);
            writer.end();
        }
        writer.end();
    }

    public boolean equals(Object o) {
        return o instanceof ConditionCollection && ((ConditionCollection) o).defaultAttr.equals(defaultAttr)
                && ((ConditionCollection) o).conditionAttrs.equals(conditionAttrs);
    }

    public int hashCode() {
        // Leaves out the default attribute; equal collections still hash alike, because equals
        // also requires equal condition lists.
        return conditionAttrs.hashCode();
    }
}
