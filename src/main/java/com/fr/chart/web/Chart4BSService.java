/*
 * Maps the "chart" operation to a service that passes each request, with its session id and two
 * chart actions (HTML writing and selection change), to the shared web action dispatcher.
 */
package com.fr.chart.web;

import com.fr.stable.fun.Service;
import com.fr.web.core.ActionCMD;
import com.fr.web.core.WebActionsDispatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Chart4BSService implements Service {

    /**
     * Both action instances are created once per service object and shared by every request it
     * handles.
     */
    private ActionCMD[] actions = {new ChartWriteHtmlAction(), new ChartChangeSelecteAction()};

    @Override
    public String actionOP() {
        return "chart";
    }

    @Override
    public void process(HttpServletRequest req, HttpServletResponse res,
            String decodeOp, String sessionID) throws Exception {
        WebActionsDispatcher.dealForActionCMD(req, res, sessionID, actions);
    }

}
