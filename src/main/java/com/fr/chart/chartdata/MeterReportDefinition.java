/*
 * Builds meter chart data from two report-level objects, a name and a value, each evaluated
 * against a Calculator. The evaluated results are collected into lists and passed to a MeterData
 * instance looked up through StableFactory by its XML tag. The definition round-trips through XML
 * as three child elements, clones its name and value when they are FCloneable, and passes both
 * objects to a MOD_COLUMN_ROW when rows or columns move. createChartData and executeData build
 * their result by identical steps.
 */
package com.fr.chart.chartdata;

import com.fr.base.chart.chartdata.ChartData;
import com.fr.calculate.SuperExecutor;
import com.fr.calculate.cell.BoxCEProvider;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.MOD_COLUMN_ROW;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.script.Calculator;
import com.fr.stable.FCloneable;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition for report meter
 */
public class MeterReportDefinition extends ReportDataDefinition {
    private static final long serialVersionUID = -1781017238174193515L;

    public static final String XML_TAG = "MeterReportDefinition";

    /**
     * Evaluated by calculateChartDataDefinition to give the meter values; any object
     * GeneralXMLTools can write is stored as is.
     */
    private Object value;
    private Object name;
    /**
     * Serialized and compared in equals, but not read when chart data is built; it stays 0 until
     * set or read from XML.
     */
    private int meterType;

    public void setMeterType(int meterType) {
        this.meterType = meterType;
    }

    public int getMeterType() {
        return this.meterType;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getName() {
        return name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    /**
     * Create chart data based on cal
     */
    public ChartData createChartData(Calculator cal) {
        // Names and values are gathered into separate lists and handed over as two arrays in the
        // order collected, so position i of each array is meant to belong together.
        List<Object> nameList = new ArrayList<Object>();
        List<Object> valuesList = new ArrayList<Object>();
        // Each stored object is first evaluated with cal, and dealFArrayInList then adds that
        // result into the target list.
        dealFArrayInList(nameList, calculateChartDataDefinition(this.getName(), cal), cal);
        dealFArrayInList(valuesList, calculateChartDataDefinition(this.getValue(), cal), cal);

        // The concrete MeterData comes from whatever StableFactory has registered under the
        // XML_TAG mark, not from a constructor here; the cast assumes that object implements
        // MeterData.
        MeterData meterData = (MeterData) StableFactory.getMarkedInstanceObjectFromClass(MeterData.XML_TAG, MeterData.class);
        meterData.initsData(nameList.toArray(), valuesList.toArray());
        return meterData;
    }

    /**
     * Read in xml
     */
    public void readXML(XMLableReader reader) {
        // The reader calls this once per element, and super handles the inherited tags before the
        // meter-specific child tags are checked.
        super.readXML(reader);
        if (reader.isChildNode()) {
            if ("meterDefinitionName".equals(reader.getTagName())) {
                // The nested reader only reacts to an "O" element; any other nested tag leaves
                // name unchanged.
                reader.readXMLObject(new XMLReadable() {
                    public void readXML(XMLableReader reader) {
                        if ("O".equals(reader.getTagName())) {
                            name = GeneralXMLTools.readObject(reader);
                        }
                    }

                });
            } else if ("meterDefinitionValue".equals(reader.getTagName())) {
                reader.readXMLObject(new XMLReadable() {
                    public void readXML(XMLableReader reader) {
                        if ("O".equals(reader.getTagName())) {
                            value = GeneralXMLTools.readObject(reader);
                        }
                    }

                });
            } else if ("MeterDefinition201109".equals(reader.getTagName())) {
                // If the attribute is missing the meter type becomes 0.
                setMeterType(reader.getAttrAsInt("meterType", 0));
            }
        }
    }

    /**
     * Write out xml
     */
    public void writeXML(XMLPrintWriter writer) {
        // Child tags are written in the order inherited content, meterType, name, value; readXML
        // matches these exact tag names, so renaming one side breaks reading saved files.
        writer.startTAG("MeterReportDefinition");

        super.writeXML(writer);
        writer.startTAG("MeterDefinition201109").attr("meterType", this.meterType).end();

        writer.startTAG("meterDefinitionName");
        GeneralXMLTools.writeObject(writer, this.name);
        writer.end();

        writer.startTAG("meterDefinitionValue");
        GeneralXMLTools.writeObject(writer, this.value);
        writer.end();
        writer.end();
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone gives a shallow copy, so name and value are replaced only when FCloneable;
        // any other object stays shared between the two copies.
        MeterReportDefinition reportDefinition = (MeterReportDefinition) super.clone();
        if (this.value instanceof FCloneable) {
            reportDefinition.value = ((FCloneable) this.value).clone();
        }
        if (this.name instanceof FCloneable) {
            reportDefinition.name = ((FCloneable) this.name).clone();
        }
        return reportDefinition;
    }

    /**
     * Move in row or column
     */
    public void modDefinitionFormulaString(MOD_COLUMN_ROW moder) {

        // Both stored objects go to the moder before the inherited part is adjusted, so references
        // inside the name and value follow the row or column move.
        moder.mod_object(name);
        moder.mod_object(value);
        //Super mod
        super.modDefinitionFormulaString(moder);

    }

    public boolean equals(Object object) {
        // Equality needs the same subclass, equal value and name (ComparatorUtils.equals also
        // handles nulls), the same meterType and inherited equality.
        return object instanceof MeterReportDefinition &&
                    ComparatorUtils.equals(this.value, ((MeterReportDefinition) object).value) &&
                    ComparatorUtils.equals(this.name, ((MeterReportDefinition) object).name) &&
                    ((MeterReportDefinition) object).meterType == this.meterType &&
                    super.equals(object);
    }

    /**
     * Produces the same MeterData as createChartData by the same steps, so a change to one should
     * be mirrored in the other.
     */
    public ChartData executeData(SuperExecutor executor, BoxCEProvider ceProvider, Calculator cal, Object cancelEvent) {
        List<Object> nameList = new ArrayList<Object>();
        List<Object> valuesList = new ArrayList<Object>();
        dealFArrayInList(nameList, calculateChartDataDefinition(this.getName(), cal), cal);
        dealFArrayInList(valuesList, calculateChartDataDefinition(this.getValue(), cal), cal);

        MeterData meterData = (MeterData) StableFactory.getMarkedInstanceObjectFromClass(MeterData.XML_TAG, MeterData.class);
        meterData.initsData(nameList.toArray(), valuesList.toArray());
        return meterData;
    }

}
