// Stand-in for the host reporting server: data sets by name, one CSV file each in a folder.
package com.fr.data;

import com.fr.base.TableData;
import com.fr.data.impl.CSVTableData;

import java.io.File;

public class TableDataSource {
    private final File folder;

    public TableDataSource(File folder) {
        this.folder = folder;
    }

    /**
     * The data set in {@code <folder>/<name>.csv}, null when there is no such file.
     */
    public TableData getTableData(String name) {
        File file = new File(folder, name + ".csv");
        return file.isFile() ? new CSVTableData(name, file) : null;
    }
}
