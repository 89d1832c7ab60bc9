// Stand-in for the host reporting server: a report parameter.
package com.fr.base;

import com.fr.stable.ParameterProvider;

public class Parameter implements ParameterProvider {
    private final String name;
    private final Object value;

    public Parameter(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
