// Stand-in for the host reporting server: parameters seen as formula variables.
package com.fr.base;

import com.fr.stable.ParameterProvider;
import com.fr.stable.script.NameSpace;

import java.util.HashMap;
import java.util.Map;

public class ParameterMapNameSpace implements NameSpace {
    private final Map<String, Object> values = new HashMap<String, Object>();

    private ParameterMapNameSpace() {
    }

    public static NameSpace create(ParameterProvider[] params) {
        ParameterMapNameSpace ns = new ParameterMapNameSpace();
        for (ParameterProvider p : params) {
            ns.values.put(p.getName(), p.getValue());
        }
        return ns;
    }

    public Object getVariable(String name) {
        return values.get(name);
    }
}
