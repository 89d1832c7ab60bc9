// Stand-in for the host reporting server: passes a request to the action named by its cmd parameter.
package com.fr.web.core;

import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebActionsDispatcher {

    public static void dealForActionCMD(HttpServletRequest req, HttpServletResponse res, String sessionID,
            ActionCMD[] actions) throws Exception {
        String cmd = WebUtils.getHTTPRequestParameter(req, "cmd");
        for (int i = 0; i < actions.length; i++) {
            if (actions[i].getCMD().equals(cmd)) {
                actions[i].actionCMD(req, res, sessionID);
                return;
            }
        }
        ErrorHandlerHelper.getErrorHandler().error(req, res, "Unknown cmd: " + cmd);
    }
}
