// Stand-in for the host reporting server: a source of variables for formulas.
package com.fr.stable.script;

public interface NameSpace {
    /**
     * The value of the variable, null when absent.
     */
    Object getVariable(String name);
}
