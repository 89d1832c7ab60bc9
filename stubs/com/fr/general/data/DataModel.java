// Stand-in for the host reporting server: the rows and columns a data set gives.
package com.fr.general.data;

public interface DataModel {
    int getRowCount() throws TableDataException;

    int getColumnCount() throws TableDataException;

    String getColumnName(int col) throws TableDataException;

    /**
     * Null for a column outside the table.
     */
    Object getValueAt(int row, int col) throws TableDataException;
}
