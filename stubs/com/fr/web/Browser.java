// Stand-in for the host reporting server: the client browser, from the user agent.
package com.fr.web;

import javax.servlet.http.HttpServletRequest;

public class Browser {

    private final boolean ie;

    private Browser(boolean ie) {
        this.ie = ie;
    }

    public static Browser resolve(HttpServletRequest req) {
        String agent = req.getHeader("User-Agent");
        return new Browser(agent != null && (agent.contains("MSIE") || agent.contains("Trident/")));
    }

    public boolean isIE() {
        return ie;
    }
}
