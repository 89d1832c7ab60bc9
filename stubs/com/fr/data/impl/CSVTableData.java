// Stand-in for the host reporting server: a data set read from a UTF-8 CSV file.
package com.fr.data.impl;

import com.fr.base.TableData;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.script.Calculator;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The first line holds the column names. Cells: integer text gives an Integer, decimal text a
 * Double, an empty cell null, other text a String. A cell may be quoted ("a, b"; "" is a quote).
 */
public class CSVTableData implements TableData {
    private final String name;
    private final File file;

    public CSVTableData(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public DataModel createDataModel(Calculator cal) throws TableDataException {
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new TableDataException("Cannot read " + file, e);
        }
        List<Object[]> rows = new ArrayList<Object[]>();
        for (String line : lines) {
            if (line.length() > 0) {
                rows.add(split(line, !rows.isEmpty()));
            }
        }
        if (rows.isEmpty()) {
            throw new TableDataException("No column names in " + file);
        }
        return new CSVDataModel(rows);
    }

    private static Object[] split(String line, boolean typed) {
        List<Object> cells = new ArrayList<Object>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i <= line.length(); i++) {
            char c = i < line.length() ? line.charAt(i) : ',';
            if (quoted && c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                cell.append(c);
                i++;
            } else if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && (!quoted || i == line.length())) {
                cells.add(typed ? toValue(cell.toString()) : cell.toString());
                cell.setLength(0);
            } else {
                cell.append(c);
            }
        }
        return cells.toArray();
    }

    private static Object toValue(String text) {
        if (text.length() == 0) {
            return null;
        }
        if (text.matches("-?\\d{1,9}")) {
            return Integer.valueOf(text);
        }
        if (text.matches("-?\\d+(\\.\\d+)?")) {
            return Double.valueOf(text);
        }
        return text;
    }

    private static class CSVDataModel implements DataModel {
        private final List<Object[]> rows;

        CSVDataModel(List<Object[]> rows) {
            this.rows = rows;
        }

        public int getRowCount() {
            return rows.size() - 1;
        }

        public int getColumnCount() {
            return rows.get(0).length;
        }

        public String getColumnName(int col) {
            return (String) rows.get(0)[col];
        }

        public Object getValueAt(int row, int col) {
            Object[] cells = rows.get(row + 1);
            return col < 0 || col >= cells.length ? null : cells[col];
        }
    }
}
