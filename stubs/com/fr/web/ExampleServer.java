// Stand-in for the host reporting server: a small server that loads the chart module and joins its services.
package com.fr.web;

import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.chart.module.ChartModule;
import com.fr.stable.fun.Service;
import com.fr.stable.web.WebletCreator;
import com.fr.web.core.ErrorHandlerHelper;
import com.fr.web.utils.WebUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * Arguments: the env folder and the port. Serves "/" on 127.0.0.1: a request carrying a weblet
 * creator's parameter goes to that weblet, else the "op" parameter picks the module's service.
 */
public class ExampleServer extends HttpServlet {

    private final WebletCreator[] weblets;
    private final Map<String, Service> services = new HashMap<String, Service>();

    public ExampleServer(ChartModule module) {
        this.weblets = module.webletCreator4Register();
        Service[] all = module.service4Register();
        for (int i = 0; i < all.length; i++) {
            services.put(all[i].actionOP(), all[i]);
        }
    }

    protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
        try {
            for (int i = 0; i < weblets.length; i++) {
                String value = WebUtils.getHTTPRequestParameter(req, weblets[i].getParameterName());
                if (value != null) {
                    weblets[i].process(req, res, value);
                    return;
                }
            }
            String op = WebUtils.getHTTPRequestParameter(req, "op");
            Service service = services.get(op);
            if (service == null) {
                ErrorHandlerHelper.getErrorHandler().error(req, res, "Unknown op: " + op);
                return;
            }
            service.process(req, res, op, WebUtils.getHTTPRequestParameter(req, "sessionID"));
        } catch (Exception e) {
            ErrorHandlerHelper.getErrorHandler().error(req, res, e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("Usage: ExampleServer <env folder> <port>");
            System.exit(2);
        }
        FRContext.setCurrentEnv(new Env(args[0]));
        ChartModule module = new ChartModule();
        module.start();

        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(Integer.parseInt(args[1]));
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        context.addServlet(new ServletHolder(new ExampleServer(module)), "/");
        server.setHandler(context);
        server.start();
        server.join();
    }
}
