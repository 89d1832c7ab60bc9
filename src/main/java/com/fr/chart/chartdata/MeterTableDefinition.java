/*
 * Builds meter chart data from a table data model: name holds a column name or a literal name, and
 * value holds the column name to read values from. Each distinct name takes the value from the
 * first row where that name appears. The same name, value and meterType fields feed the JSON
 * config and are stored as attributes of one XML child element, while clone and equals rely on
 * them being plain Strings and an int.
 */
package com.fr.chart.chartdata;

import com.fr.base.BaseUtils;
import com.fr.base.FRContext;
import com.fr.base.chart.chartdata.ChartData;
import com.fr.data.core.DataCoreUtils;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeterTableDefinition extends TableDataDefinition {
    private static final long serialVersionUID = -7755647424945479497L;

    public static final String XML_TAG = "MeterTableDefinition";

    private String name = null;
    private String value = null;
    /**
     * Starts at 1 for a new instance, but readXML sets 0 when the attribute is absent.
     */
    private int meterType = 1;

    @Override
    public ChartData createChartData(DataModel dm) {
        List<Object> nameList = new ArrayList<Object>(), valuesList = new ArrayList<Object>();

        // nameIndex starts at -1 so it is defined for the name lookup even though valueIndex is
        // assigned later.
        int nameIndex = -1, valueIndex;
        try{
            nameIndex = DataCoreUtils.getColumnIndexByName(dm, name);
            // When the name is a column, every distinct value in it becomes a meter; otherwise the
            // name string itself is the single meter name.
            if (nameIndex != -1) {
                nameList.addAll(Arrays.asList(BaseUtils.getDistinctValues(dm, nameIndex)));
            } else {
                nameList.add(name);
            }

            valueIndex = DataCoreUtils.getColumnIndexByName(dm, value);
            Object nameObject;
            // For each name the rows are scanned top to bottom and only the first match is taken,
            // e.g. rows (A,1), (B,2), (A,3) with distinct names A then B give values 1 and 2, not
            // 3 for A.
            for (int index = 0; index < nameList.size(); index++) {
                nameObject = nameList.get(index);
                for (int row = 0, rowCount = dm.getRowCount(); row < rowCount; row++) {
                    if (ComparatorUtils.equals(nameObject, dm.getValueAt(row, nameIndex))) {
                        // A name that matches no row adds no value, so the value array can come
                        // out shorter than the name array.
                        valuesList.add(dm.getValueAt(row, valueIndex));
                        break;
                    }
                }
            }
            return new MeterChartData(nameList.toArray(), valuesList.toArray());
        } catch (TableDataException e) {
            // On a table error the message is logged and whatever names and values were gathered
            // before the failure are still returned.
            FRContext.getLogger().error(e.getMessage(), e);
            return new MeterChartData(nameList.toArray(), valuesList.toArray());
        }
    }

    @Override
    public JSONObject createDataConfig() throws JSONException{
        // Adds the two column names to the inherited configuration under the keys "itemName" and
        // "value".
        JSONObject jo = super.createDataConfig();

        jo.put("itemName", name);
        jo.put("value", value);

        return jo;
    }

    public String getDataDefinitionType() {
        return "MeterDefinition";
    }

    public void setMeterType(int meterType) {
        this.meterType = meterType;
    }

    public int getMeterType() {
        return this.meterType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /*
     * Read object form xml file.
     */
    public void readXML(XMLableReader reader) {
        // Only the MeterTable201109 child carries this class's state; all three fields are read
        // from its attributes and fall back to null, null and 0.
        super.readXML(reader);
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if ("MeterTable201109".equals(tagName)) {
                this.setName(reader.getAttrAsString("name", null));
                this.setValue(reader.getAttrAsString("value", null));
                this.setMeterType(reader.getAttrAsInt("meterType", 0));
            }
        }
    }

    /*
     * Write object to xml file.
     */
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG("MeterTableDefinition");
        super.writeXML(writer);
        // name and value are written as attributes beside meterType, matching the attribute names
        // readXML looks for.
        writer.startTAG("MeterTable201109").attr("meterType", this.getMeterType())
                .attr("name", this.getName())
                .attr("value", this.getValue())
                .end();
        writer.end();
    }

    public Object clone() throws CloneNotSupportedException {
        // The fields are two Strings and an int, so the shallow copy from super.clone shares no
        // mutable state of this class.
        return super.clone();
    }

    public boolean equals(Object obj) {
        // Equal only when value, name, meterType and the inherited state all match;
        // ComparatorUtils.equals compares the possibly null names.
        return obj instanceof MeterTableDefinition &&
                ComparatorUtils.equals(this.getValue(), ((MeterTableDefinition) obj).getValue()) &&
                ComparatorUtils.equals(this.getName(), ((MeterTableDefinition) obj).getName()) &&
                ((MeterTableDefinition) obj).getMeterType() == this.getMeterType() &&
                super.equals(obj);
    }
}
