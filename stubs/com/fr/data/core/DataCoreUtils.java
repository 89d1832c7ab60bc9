// Stand-in for the host reporting server: DataModel helpers.
package com.fr.data.core;

import com.fr.general.ComparatorUtils;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;

public class DataCoreUtils {
    /**
     * The index of the column with that name (case-insensitive), -1 when absent.
     */
    public static int getColumnIndexByName(DataModel dm, String name) throws TableDataException {
        for (int i = 0, count = dm.getColumnCount(); name != null && i < count; i++) {
            if (ComparatorUtils.tableDataColumnNameEquals(name, dm.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }
}
