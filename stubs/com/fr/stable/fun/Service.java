// Stand-in for the host reporting server: a service the server calls for requests with its op.
package com.fr.stable.fun;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Service {

    String actionOP();

    void process(HttpServletRequest req, HttpServletResponse res, String op, String sessionID) throws Exception;
}
