// Stand-in for the host reporting server: request and response helpers.
package com.fr.web.utils;

import com.fr.stable.web.Device;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebUtils {

    public static String getHTTPRequestParameter(HttpServletRequest req, String name) {
        return req.getParameter(name);
    }

    public static PrintWriter createPrintWriter(HttpServletResponse res) throws IOException {
        res.setCharacterEncoding("UTF-8");
        return res.getWriter();
    }

    public static Device getDevice(HttpServletRequest req) {
        String agent = req.getHeader("User-Agent");
        return new Device(agent != null && (agent.contains("Mobile") || agent.contains("Android")));
    }

    /**
     * The request's parameters, name to first value, in a fresh map.
     */
    public static Map parameters4SessionIDInfor(HttpServletRequest req) {
        Map map = new HashMap();
        Enumeration names = req.getParameterNames();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            map.put(name, req.getParameter(name));
        }
        return map;
    }
}
