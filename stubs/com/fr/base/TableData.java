// Stand-in for the host reporting server: a data set that makes a DataModel.
package com.fr.base;

import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.script.Calculator;

public interface TableData {
    String getName();

    DataModel createDataModel(Calculator cal) throws TableDataException;
}
