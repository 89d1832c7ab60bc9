package com.fr.chart.chartdata;

import com.fr.base.BaseUtils;
import com.fr.data.core.DataCoreUtils;
import com.fr.general.ComparatorUtils;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.ArrayUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * Data-set chart data grouped by the values of a category column.
 */
public abstract class NormalTableDataDefinition extends TableDataDefinition {
    private static final long serialVersionUID = 6412913547018470112L;

    private String categoryName;

    /**
     * Set by {@link #initAllCateLabels(DataModel)}.
     */
    protected Object[] categoryLabels;
    protected Object[] secondLabels;
    protected Object[] thirdLabels;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * The categories are the distinct values of the category column, or the category name alone
     * when no column has it.
     */
    protected void initAllCateLabels(DataModel dm) throws TableDataException {
        int index = DataCoreUtils.getColumnIndexByName(dm, categoryName);
        // For example, if "Region" is no column, the categories are just {"Region"}, and every
        // value falls in that single category.
        categoryLabels = index == -1 ? new Object[]{categoryName} : BaseUtils.getDistinctValues(dm, index);
    }

    /**
     * The position in the categories of the row's category value, -1 when it is not one.
     */
    protected int getCategoryIndex(DataModel dm, int row) throws TableDataException {
        // Call initAllCateLabels first, so that categoryLabels comes from this same data model.
        Object value = dm.getValueAt(row, DataCoreUtils.getColumnIndexByName(dm, categoryName));
        return ArrayUtils.indexOf(categoryLabels, value);
    }

    public JSONObject createDataConfig() throws JSONException {
        JSONObject jo = super.createDataConfig();
        jo.put("categoryName", categoryName);
        return jo;
    }

    public void readXML(XMLableReader reader) {
        // The base handles the TableData child first. Each child is matched by tag, so it is taken
        // only once.
        super.readXML(reader);
        if (reader.isChildNode() && "Category".equals(reader.getTagName())) {
            categoryName = reader.getAttrAsString("name", null);
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        super.writeXML(writer);
        // A null name writes no Category tag, and reading that back leaves the name null.
        if (categoryName != null) {
            writer.startTAG("Category").attr("name", categoryName).end();
        }
    }

    public boolean equals(Object o) {
        // Only the category name is compared, because the labels are filled from the data model.
        return o instanceof NormalTableDataDefinition
                && ComparatorUtils.equals(categoryName, ((NormalTableDataDefinition) o).categoryName)
                && super.equals(o);
    }
}
