// Stand-in for the host reporting server: an aggregate over added values.
package com.fr.data.util.function;

public interface DataFunction {
    void addData(Object value);

    Object getResult();

    /**
     * Forgets the values added so far.
     */
    void reset();
}
