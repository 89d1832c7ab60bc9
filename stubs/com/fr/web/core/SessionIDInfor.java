// Stand-in for the host reporting server: one session with its parameters and data sets.
package com.fr.web.core;

import com.fr.base.Parameter;
import com.fr.base.ParameterMapNameSpace;
import com.fr.base.Utils;
import com.fr.data.TableDataSource;
import com.fr.script.Calculator;
import com.fr.stable.ParameterProvider;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SessionIDInfor {

    private final String sessionID = UUID.randomUUID().toString();
    private final Map parameters;
    private final TableDataSource tableDataSource;

    public SessionIDInfor(Map parameters, TableDataSource tableDataSource) {
        this.parameters = parameters;
        this.tableDataSource = tableDataSource;
    }

    public String getSessionID() {
        return sessionID;
    }

    public Map getParameterMap4Execute() {
        return parameters;
    }

    public TableDataSource getTableDataSource() {
        return tableDataSource;
    }

    /**
     * A calculator holding the session's parameters and, as attribute TableDataSource.class, its data sets.
     */
    public Calculator createSessionCalculator(HttpServletRequest req, HttpServletResponse res) {
        ParameterProvider[] providers = new ParameterProvider[parameters.size()];
        Iterator entries = parameters.entrySet().iterator();
        for (int i = 0; entries.hasNext(); i++) {
            Map.Entry entry = (Map.Entry) entries.next();
            providers[i] = new Parameter(Utils.objectToString(entry.getKey()), entry.getValue());
        }
        Calculator calculator = Calculator.createCalculator();
        calculator.pushNameSpace(ParameterMapNameSpace.create(providers));
        calculator.setAttribute(TableDataSource.class, tableDataSource);
        return calculator;
    }
}
