// Stand-in for the host reporting server: answers a request with an error message.
package com.fr.web.core;

import com.fr.web.utils.WebUtils;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ErrorHandlerHelper {

    private static final ErrorHandler HANDLER = new ErrorHandler();

    public static ErrorHandler getErrorHandler() {
        return HANDLER;
    }

    public static class ErrorHandler {

        /**
         * Writes the message as plain text with status 500.
         */
        public void error(HttpServletRequest req, HttpServletResponse res, String message) throws IOException {
            res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            res.setContentType("text/plain;charset=UTF-8");
            PrintWriter output = WebUtils.createPrintWriter(res);
            output.print(message);
            output.flush();
        }
    }
}
