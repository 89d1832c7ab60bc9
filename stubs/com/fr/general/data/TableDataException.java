// Stand-in for the host reporting server: a data set could not be read.
package com.fr.general.data;

public class TableDataException extends Exception {
    public TableDataException(String message) {
        super(message);
    }

    public TableDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
