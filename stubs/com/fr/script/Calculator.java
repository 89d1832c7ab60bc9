// Stand-in for the host reporting server: evaluates formulas against pushed name spaces.
package com.fr.script;

import com.fr.base.Formula;
import com.fr.stable.script.NameSpace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Knows variables (no cell references): a Formula "=name" or "=$name" gives the variable from the
 * name spaces, the last pushed first; "=123", "=1.5" and "=\"abc\"" give that literal.
 */
public class Calculator {
    private final List<NameSpace> nameSpaces = new ArrayList<NameSpace>();
    private final Map<Object, Object> attributes = new HashMap<Object, Object>();

    public static Calculator createCalculator() {
        return new Calculator();
    }

    public void pushNameSpace(NameSpace ns) {
        nameSpaces.add(ns);
    }

    public void setAttribute(Object key, Object value) {
        attributes.put(key, value);
    }

    public Object getAttribute(Object key) {
        return attributes.get(key);
    }

    /**
     * A non-Formula value gives itself.
     */
    public Object eval(Object value) {
        if (!(value instanceof Formula)) {
            return value;
        }
        String text = ((Formula) value).getContent();
        text = text == null ? "" : text.trim();
        if (text.startsWith("=")) {
            text = text.substring(1).trim();
        }
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        if (text.matches("-?\\d+")) {
            return Integer.valueOf(text);
        }
        if (text.matches("-?\\d*\\.\\d+")) {
            return Double.valueOf(text);
        }
        return variable(text.startsWith("$") ? text.substring(1) : text);
    }

    private Object variable(String name) {
        for (int i = nameSpaces.size() - 1; i >= 0; i--) {
            Object v = nameSpaces.get(i).getVariable(name);
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
