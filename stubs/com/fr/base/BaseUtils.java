// Stand-in for the host reporting server: data helpers.
package com.fr.base;

import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;

import java.util.LinkedHashSet;
import java.util.Set;

public class BaseUtils {
    /**
     * The distinct values of a column, in the order they are first seen.
     */
    public static Object[] getDistinctValues(DataModel dm, int col) throws TableDataException {
        Set<Object> set = new LinkedHashSet<Object>();
        for (int row = 0, count = dm.getRowCount(); row < count; row++) {
            set.add(dm.getValueAt(row, col));
        }
        return set.toArray();
    }
}
