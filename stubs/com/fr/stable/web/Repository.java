// Stand-in for the host reporting server: the report being served to one session.
package com.fr.stable.web;

import java.util.Map;

public interface Repository {

    String getSessionID();

    /**
     * The report's own parameters, as a fresh map the caller may change.
     */
    Map getReportParameterMap();
}
