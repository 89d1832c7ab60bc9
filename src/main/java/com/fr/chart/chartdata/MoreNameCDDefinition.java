/*
 * Summarizes several value columns per category into NormalChartData, one series per
 * ChartSummaryColumn. createChartData first sets up the inherited category labels, maps each
 * summary column to a table column index and names each series. Without a category column, each
 * column is summarized over all rows; otherwise values are bucketed by summary column position and
 * category index, and each column's DataFunction is run once per category. The result rows line up
 * with chartSummaryColumn, and readXML builds that array one child element at a time.
 */
package com.fr.chart.chartdata;

import com.fr.base.FRContext;
import com.fr.base.TableData;
import com.fr.base.chart.chartdata.ChartData;
import com.fr.data.core.DataCoreUtils;
import com.fr.data.util.function.DataFunction;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据列汇总
 *
 */

public class MoreNameCDDefinition extends NormalTableDataDefinition {

    private static final long serialVersionUID = 2020690082058297818L;
    /**
     * One entry per series; the array order sets the series order and the row order of the data
     * matrix.
     */
    private ChartSummaryColumn[] chartSummaryColumn;

    public MoreNameCDDefinition() {
    }

    /**
     * Convenience constructor that sets the table data, category column name and summary columns
     * through their setters.
     */
    public MoreNameCDDefinition(TableData tableData, String categoryName, ChartSummaryColumn[] chartSummaryColumn) {
        this.setTableData(tableData);
        this.setCategoryName(categoryName);
        this.setChartSummaryColumn(chartSummaryColumn);
    }

    public static final String XML_TAG = "MoreNameCDDefinition";

    public ChartData createChartData(DataModel dataModel) {
        // Stays null when a TableDataException is thrown, so callers then get null rather than
        // empty data.
        NormalChartData chartData = null;
        List list = new ArrayList();

        try {
            // Must come first: both branches and the NormalChartData constructor read
            // categoryLabels, and the second and third labels are read after it.
            initAllCateLabels(dataModel);

            int indexArray[] = createSeriesIndexArray(dataModel);//列序号序列号
            String seriesArray[] = createSeriesNamesArray();//列名序列

            // A category name that matches no column means all rows are summarized together in
            // whenOneCate.
            if (DataCoreUtils.getColumnIndexByName(dataModel, this.getCategoryName()) == -1) {
                //分类列不存在
                whenOneCate(dataModel, list, indexArray);
            } else {
                add2Value2DList(dataModel, seriesArray, indexArray, list);
            }

            // Each list entry is the Object[] of one summary column, so data[k][i] is column k's
            // result for category i.
            Object data[][] = (Object[][])list.toArray(new Object[list.size()][]);

            chartData = new NormalChartData(categoryLabels, seriesArray, data);
            chartData.setSecondCates(secondLabels);
            chartData.setThirdCates(thirdLabels);
        } catch (TableDataException ex) {
            FRContext.getLogger().error(ex.getMessage(), ex);
        }

        return chartData;
    }

    /**
     * A custom name, when not null, takes precedence over the column name as the series label.
     */
    private String[] createSeriesNamesArray() {
        String seriesArray[] = new String[chartSummaryColumn.length];
        for (int i = 0; i < chartSummaryColumn.length; i++) {
            if (chartSummaryColumn[i].getCustomName() != null) {
                seriesArray[i] = chartSummaryColumn[i].getCustomName();
            } else {
                seriesArray[i] = chartSummaryColumn[i].getName();
            }
        }
        return seriesArray;
    }

    private void whenOneCate(DataModel dataModel, List list, int[] indexArray) throws TableDataException {
        int rowCount = dataModel.getRowCount();
        //只有一个分类时，对每个汇总列的全部数据做汇总
        if (categoryLabels != null && categoryLabels.length == 1) {
            int length = indexArray.length;
            for (int k = 0; k < length; k++) {
                DataFunction func = chartSummaryColumn[k].getFunction();
                for (int i = 0; i < rowCount; i++) {
                    // Every row of the column is fed to one function, e.g. values 2, 4, 6 with a
                    // summing function give the single-cell row {12}.
                    func.addData(dataModel.getValueAt(i, indexArray[k]));
                }
                list.add(new Object[]{func.getResult()});
                // The DataFunction belongs to the summary column and is reused on later calls, so
                // reset clears what it has accumulated.
                func.reset();
            }
        }
    }

    /**
     * seriesArray is only used for its length, which equals the number of summary columns.
     */
    private void add2Value2DList(DataModel dataModel, Object seriesArray[], int[] indexArray, List list) throws TableDataException {
        Map valueMap = new HashMap();

        // Buckets are keyed by the summary column's position, so columns sharing a display name
        // keep their own values.
        addValuesInValueList(dataModel, indexArray, valueMap);

        int length = seriesArray.length;
        for (int k = 0; k < length; k++) {
            DataFunction func = chartSummaryColumn[k].getFunction();
            List valueList = new ArrayList();
            Map categoryMap = (Map)valueMap.get(new Integer(k));
            // A column has no bucket map only when the model has no rows, and then it gets an
            // empty row so the rows still line up with the series.
            if (categoryMap == null) {
                list.add(valueList.toArray());
                continue;
            }

            // Only category indices 0 to categoryLabels.length - 1 are read; values bucketed under
            // any other index are never summarized.
            int categoryCount = categoryLabels.length;
            for (int i = 0; i < categoryCount; i++) {
                List sonList = (List)categoryMap.get(new Integer(i));
                if (sonList != null) {
                    for (int j = 0, size = sonList.size(); j < size; j++) {
                        func.addData(sonList.get(j));
                    }
                }
                // A category with no values still gets a cell, namely whatever the function
                // returns with no data added. With categories X, Y and rows (X,5), (Y,1), (X,3), a
                // summing function gives {8, 1}.
                valueList.add(func.getResult());
                func.reset();
            }
            list.add(valueList.toArray());
        }
    }

    private void addValuesInValueList(DataModel dataModel, int[] indexArray, Map valueMap) throws TableDataException {
        for (int k = 0; k < chartSummaryColumn.length; k++) {
            // The column index from createSeriesIndexArray is used as is for every row.
            int columnIndex = indexArray[k];
            for (int i = 0, rowCount = dataModel.getRowCount(); i < rowCount; i++) {
                // The per-column map is created on the first row, keyed by summary column
                // position, so two columns with the same display name stay apart.
                Map childMap = (Map)valueMap.get(new Integer(k));
                if (childMap == null) {
                    childMap = new HashMap();
                    valueMap.put(new Integer(k), childMap);
                }
                // The category index is worked out again for every row of every summary column.
                int cIndex = this.getCategoryIndex(dataModel, i);
                List dataList = (List)childMap.get(new Integer(cIndex));
                if (dataList == null) {
                    dataList = new ArrayList();
                    childMap.put(new Integer(cIndex), dataList);
                }
                // Values are kept in row order inside each category bucket, which is the order
                // they reach the DataFunction.
                dataList.add(dataModel.getValueAt(i, columnIndex));
            }
        }
    }

    // 根据数值序列的名字，在tableData中找到序列所在的列
    private int[] createSeriesIndexArray(DataModel dataModel) throws TableDataException {
        // Indices start at -1 so a summary column whose name matches no table column stays at -1.
        int indexArray[] = new int[chartSummaryColumn.length];
        for (int i = 0; i < indexArray.length; i++) {
            indexArray[i] = -1;
        }

        for (int i = 0, iLen = chartSummaryColumn.length; i < iLen; i++) {
            for (int j = 0; j < dataModel.getColumnCount(); j++) {
                // Names are matched with tableDataColumnNameEquals rather than plain equals, and
                // the first matching column wins because of the break.
                if (ComparatorUtils.tableDataColumnNameEquals(chartSummaryColumn[i].getName(), dataModel.getColumnName(j))) {
                    indexArray[i] = j;
                    break;
                }
            }
        }
        return indexArray;

    }

    public JSONObject createDataConfig() throws JSONException {
        JSONObject jo = super.createDataConfig();
        // The "summaryColumns" key is only added when summary columns are set, each one serialized
        // by its own toJSONObject.
        if (this.chartSummaryColumn != null) {
            JSONArray array = new JSONArray();
            for (ChartSummaryColumn aChartSummaryColumn : chartSummaryColumn) {
                array.put(aChartSummaryColumn.toJSONObject());
            }
            jo.put("summaryColumns", array);
        }
        return jo;
    }

    public String getDataDefinitionType() {
        return "MutiColumnDefinition";
    }

    public void setChartSummaryColumn(ChartSummaryColumn[] chartSummaryColumn) {
        this.chartSummaryColumn = chartSummaryColumn;
    }

    public ChartSummaryColumn[] getChartSummaryColumn() {
        return chartSummaryColumn;
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);

        super.writeXML(writer);

        // Each summary column writes its own element after the inherited content; readXML picks
        // them up by the tag name "ChartSummaryColumn".
        if (chartSummaryColumn != null) {
            for (int i = 0; i < chartSummaryColumn.length; i++) {
                chartSummaryColumn[i].writeXML(writer);
            }
        }
        writer.end();
    }

    public void readXML(XMLableReader reader) {
        super.readXML(reader);

        if (reader.isChildNode()) {
            if (reader.getTagName().equals("ChartSummaryColumn")) {
                ChartSummaryColumn next = (ChartSummaryColumn)reader.readXMLObject(new ChartSummaryColumn());
                // Each matching child grows the array by one, keeping document order; nothing
                // clears the array first, so reading into an instance that already has columns
                // appends to them.
                if (chartSummaryColumn == null) {
                    chartSummaryColumn = new ChartSummaryColumn[]{next};
                } else {
                    ChartSummaryColumn[] adder = chartSummaryColumn;
                    chartSummaryColumn = new ChartSummaryColumn[adder.length + 1];
                    System.arraycopy(adder, 0, chartSummaryColumn, 0, adder.length);
                    chartSummaryColumn[adder.length] = next;
                }
            }
        }
    }

    public Object clone() throws CloneNotSupportedException {
        MoreNameCDDefinition c = (MoreNameCDDefinition)super.clone();

        //clone all value series
        if (this.chartSummaryColumn != null) {
            // Each column is cloned into a new array so the copy does not share the array or its
            // entries with this instance.
            ChartSummaryColumn[] cs = new ChartSummaryColumn[this.chartSummaryColumn.length];
            for (int i = 0; i < this.chartSummaryColumn.length; i++) {
                cs[i] = (ChartSummaryColumn)this.chartSummaryColumn[i].clone();
            }
            c.setChartSummaryColumn(cs);
        }

        return c;
    }

    public boolean equals(Object o) {
        // Equal only when the summary column arrays compare equal under ComparatorUtils.equals and
        // the inherited state matches.
        return o instanceof MoreNameCDDefinition &&
                ComparatorUtils.equals(((MoreNameCDDefinition)o).chartSummaryColumn, this.chartSummaryColumn)
                && super.equals(o);
    }

}
