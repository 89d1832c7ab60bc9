package com.fr.chart.chartdata;

import com.fr.general.data.MOD_COLUMN_ROW;
import com.fr.script.Calculator;

import java.util.Collection;
import java.util.List;

/**
 * Chart data from values and formulas of the report, evaluated by the calculator.
 */
public abstract class ReportDataDefinition extends TopDefinition {
    private static final long serialVersionUID = -3525232418468227460L;

    /**
     * The value of a formula; any other definition gives itself.
     */
    protected Object calculateChartDataDefinition(Object definition, Calculator cal) {
        return cal.eval(definition);
    }

    /**
     * Adds each element of an array or collection result, else the result itself.
     */
    protected void dealFArrayInList(List list, Object result, Calculator cal) {
        // This matches any reference array, such as String[]. A primitive array is not matched and
        // is added as one element.
        if (result instanceof Object[]) {
            for (Object o : (Object[]) result) {
                list.add(o);
            }
        } else if (result instanceof Collection) {
            // Elements are added in the collection's iteration order.
            list.addAll((Collection) result);
        } else {
            list.add(result);
        }
    }

    /**
     * Moves the cell references of this definition's formulas; the base has none.
     */
    public void modDefinitionFormulaString(MOD_COLUMN_ROW moder) {
    }
}
