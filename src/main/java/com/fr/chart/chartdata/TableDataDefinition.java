package com.fr.chart.chartdata;

import com.fr.base.FRContext;
import com.fr.base.TableData;
import com.fr.base.chart.chartdata.ChartData;
import com.fr.data.impl.NameTableData;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.script.Calculator;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * Chart data from a data set. The XML keeps the data set's name only ({@code <TableData name=""/>}),
 * so a definition read back runs the data set of that name from the calculator's TableDataSource.
 */
public abstract class TableDataDefinition extends TopDefinition {
    private static final long serialVersionUID = -2207539393839522387L;

    private TableData tableData;

    public TableData getTableData() {
        return tableData;
    }

    public void setTableData(TableData tableData) {
        this.tableData = tableData;
    }

    /**
     * Null-safe, so equals and createDataConfig work with no data set.
     */
    private String getTableName() {
        return tableData == null ? null : tableData.getName();
    }

    /**
     * Runs the data set; null (logged) when it cannot be read.
     */
    public ChartData createChartData(Calculator cal) {
        try {
            // tableData must be set. Only TableDataException is caught, so a null data set throws
            // here.
            return createChartData(tableData.createDataModel(cal));
        } catch (TableDataException e) {
            FRContext.getLogger().error(e.getMessage(), e);
            return null;
        }
    }

    public abstract ChartData createChartData(DataModel dataModel);

    /**
     * Adds "tableName" to the type.
     */
    public JSONObject createDataConfig() throws JSONException {
        JSONObject jo = super.createDataConfig();
        jo.put("tableName", getTableName());
        return jo;
    }

    public void readXML(XMLableReader reader) {
        // The base is read first, and then this class's TableData child.
        super.readXML(reader);
        if (reader.isChildNode() && "TableData".equals(reader.getTagName())) {
            String name = reader.getAttrAsString("name", null);
            // A TableData tag without a name leaves no data set.
            tableData = name == null ? null : new NameTableData(name);
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        if (tableData != null) {
            writer.startTAG("TableData").attr("name", tableData.getName()).end();
        }
    }

    /**
     * Data sets are compared by name.
     */
    public boolean equals(Object o) {
        // Two different data sets with the same name count as equal. hashCode stays per class,
        // which keeps it consistent with this.
        return o instanceof TableDataDefinition
                && ComparatorUtils.equals(getTableName(), ((TableDataDefinition) o).getTableName())
                && super.equals(o);
    }
}
