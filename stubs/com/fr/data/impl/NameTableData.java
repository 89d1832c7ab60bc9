// Stand-in for the host reporting server: a data set named only, found when it is run.
package com.fr.data.impl;

import com.fr.base.TableData;
import com.fr.data.TableDataSource;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.script.Calculator;

/**
 * Resolved through the calculator's TableDataSource attribute.
 */
public class NameTableData implements TableData {
    private final String name;

    public NameTableData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public DataModel createDataModel(Calculator cal) throws TableDataException {
        TableDataSource source = (TableDataSource) cal.getAttribute(TableDataSource.class);
        TableData tableData = source == null ? null : source.getTableData(name);
        if (tableData == null) {
            throw new TableDataException("No data set named " + name);
        }
        return tableData.createDataModel(cal);
    }
}
