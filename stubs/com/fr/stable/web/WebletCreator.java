// Stand-in for the host reporting server: answers the requests that carry its parameter.
package com.fr.stable.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface WebletCreator {

    /**
     * The request parameter that selects this weblet, e.g. "chartlet".
     */
    String getParameterName();

    void process(HttpServletRequest req, HttpServletResponse res, String value) throws Exception;
}
