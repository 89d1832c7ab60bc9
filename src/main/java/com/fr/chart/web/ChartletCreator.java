package com.fr.chart.web;

import com.fr.base.FRContext;
import com.fr.base.Utils;
import com.fr.base.chart.BaseChartPainter;
import com.fr.base.chart.ChartWebSource;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.data.TableDataSource;
import com.fr.json.JSONObject;
import com.fr.stable.web.WebletCreator;
import com.fr.stable.xml.XMLableReader;
import com.fr.web.RepositoryDeal;
import com.fr.web.core.ErrorHandlerHelper;
import com.fr.web.core.SessionDealWith;
import com.fr.web.core.SessionIDInfor;
import com.fr.web.utils.WebUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The "chartlet" weblet: ?chartlet=FILE shows the chart collection file FILE of the env folder in a
 * new session.
 */
public class ChartletCreator implements WebletCreator {

    /**
     * The chart collection is kept in ChartWebSource under the painter's id with this prefix, so
     * its data can be run again.
     */
    static final String COLLECTION_PREFIX = "ChartCollection__";
    /**
     * Used when the width parameter is absent, unreadable or not positive.
     */
    static final int DEFAULT_WIDTH = 400;
    static final int DEFAULT_HEIGHT = 300;
    private static final ChartletCreator INSTANCE = new ChartletCreator();

    public static ChartletCreator getInstance() {
        return INSTANCE;
    }

    public String getParameterName() {
        return "chartlet";
    }

    /**
     * Writes a page whose script holds the session id, the painter id and the painter's JSON
     * config; a file outside the env folder counts as missing.
     */
    public void process(HttpServletRequest req, HttpServletResponse res, String fileName) throws Exception {
        File folder = new File(FRContext.getCurrentEnv().getPath());
        File file = new File(folder, fileName);
        // Comparing canonical paths, with the separator added, rejects names that climb out with
        // .. and sibling folders whose name merely starts with the env folder's name. A folder is
        // rejected as well, since it is not a file.
        if (!file.isFile() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
            ErrorHandlerHelper.getErrorHandler().error(req, res, "Chart file not found: " + fileName);
            return;
        }
        ChartCollection cc = new ChartCollection();
        // The file is read as UTF-8 whatever the platform charset is. It is closed in finally even
        // when parsing throws.
        Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
        try {
            XMLableReader.create(in).readXMLObject(cc);
        } finally {
            in.close();
        }

        // Every request makes a new session, whose table data is looked up in the env folder.
        SessionIDInfor sessionIDInfor = new SessionIDInfor(WebUtils.parameters4SessionIDInfor(req), new TableDataSource(folder));
        String sessionID = SessionDealWith.addSession(sessionIDInfor);
        int width = getSize(req, "width", DEFAULT_WIDTH);
        int height = getSize(req, "height", DEFAULT_HEIGHT);
        BaseChartPainter painter = cc.createChartPainterJustTableDataAndDealFormual(
                sessionIDInfor.createSessionCalculator(req, res), width, height);
        // A random id, so that several painters in one session do not overwrite each other.
        String painterID = UUID.randomUUID().toString();
        ChartWebSource.putChartPainter(sessionID, painterID, painter);
        // The refresh action finds the collection here by the same prefixed id.
        ChartWebSource.putChartSource(sessionID, COLLECTION_PREFIX + painterID, cc);

        JSONObject jo = new JSONObject();
        jo.put("sessionID", sessionID);
        jo.put("painterID", painterID);
        jo.put("config", painter.createJSONConfig(new RepositoryDeal(req, sessionIDInfor, 96), width, height));
        res.setContentType("text/html;charset=UTF-8");
        PrintWriter output = WebUtils.createPrintWriter(res);
        // The characters <, >, & and the double quote in the file name become underscores in the
        // title.
        output.print("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + fileName.replaceAll("[<>&\"]", "_")
                + "</title></head>\n<body><div id=\"chartlet\"></div>\n<script>var chartlet = " + jo + ";</script></body></html>\n");
        output.flush();
    }

    /**
     * The positive whole number in the request parameter, else the default.
     */
    static int getSize(HttpServletRequest req, String name, int defaultValue) {
        Number size = Utils.string2Number(WebUtils.getHTTPRequestParameter(req, name));
        // Null, zero and negative sizes give the default. intValue drops any fraction, so 0.5 also
        // gives the default.
        return size != null && size.intValue() > 0 ? size.intValue() : defaultValue;
    }
}
