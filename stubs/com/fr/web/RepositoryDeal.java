// Stand-in for the host reporting server: the repository of a request in a session.
package com.fr.web;

import com.fr.stable.web.Repository;
import com.fr.web.core.SessionIDInfor;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class RepositoryDeal implements Repository {

    private final SessionIDInfor sessionIDInfor;

    public RepositoryDeal(HttpServletRequest req, SessionIDInfor sessionIDInfor, int resolution) {
        this.sessionIDInfor = sessionIDInfor;
    }

    public String getSessionID() {
        return sessionIDInfor.getSessionID();
    }

    /**
     * No report template defines parameters here, so the map starts empty.
     */
    public Map getReportParameterMap() {
        return new HashMap();
    }
}
