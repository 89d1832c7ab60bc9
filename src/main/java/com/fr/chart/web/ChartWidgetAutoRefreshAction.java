/*
 * Handles the widget_auto_refresh command. For a live session it finds the chart collection stored
 * under the prefixed painter id and rebuilds the painter from table data at the requested size. It
 * carries over the old painter's selected index, stores the new painter under the same id and
 * writes its JSON config. A timed-out session goes to the error handler, while a missing
 * collection ends the request without writing anything.
 */
package com.fr.chart.web;

import com.fr.base.chart.BaseChartCollection;
import com.fr.base.chart.BaseChartPainter;
import com.fr.base.chart.ChartWebSource;
import com.fr.chart.chartattr.ChartPainter;
import com.fr.web.RepositoryDeal;
import com.fr.web.core.ActionCMD;
import com.fr.web.core.ErrorHandlerHelper;
import com.fr.web.core.SessionDealWith;
import com.fr.web.core.SessionIDInfor;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Runs the data of a session's chart again and answers its fresh JSON config; the fresh painter,
 * keeping the selected chart, replaces the old one.
 */
public class ChartWidgetAutoRefreshAction implements ActionCMD {

    public String getCMD() {
        return "widget_auto_refresh";
    }

    /**
     * The request must carry painterID and may carry width and height; the session id comes in as
     * the third argument.
     */
    public void actionCMD(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception {
        SessionIDInfor sessionIDInfor = SessionDealWith.getSessionIDInfor(sessionID);
        if (sessionIDInfor == null) {
            ErrorHandlerHelper.getErrorHandler().error(req, res, "SessionID: \"" + sessionID + "\" time out.");
            return;
        }
        String painterID = WebUtils.getHTTPRequestParameter(req, "painterID");
        // The collection sits under COLLECTION_PREFIX plus the painter id, where
        // ChartletCreator.process stores it next to the painter.
        Object cc = ChartWebSource.getChartSource(sessionID, ChartletCreator.COLLECTION_PREFIX + painterID);
        // An unknown painter ends the request with nothing written.
        if (!(cc instanceof BaseChartCollection)) {
            return;
        }
        // A missing, non-numeric or non-positive parameter falls back to 400 by 300, as in
        // getSize.
        int width = ChartletCreator.getSize(req, "width", ChartletCreator.DEFAULT_WIDTH);
        int height = ChartletCreator.getSize(req, "height", ChartletCreator.DEFAULT_HEIGHT);
        BaseChartPainter painter = ((BaseChartCollection) cc).createChartPainterJustTableDataAndDealFormual(
                sessionIDInfor.createSessionCalculator(req, res), width, height);
        // The old painter must be read before putChartPainter stores the new one under the same
        // painter id.
        BaseChartPainter old = ChartWebSource.getChartPainter(sessionID, painterID);
        // When the old painter is missing or is not a ChartPainter, the new painter keeps its own
        // selection.
        if (old instanceof ChartPainter) {
            painter.setSelectedIndex(((ChartPainter) old).getSelectedIndex());
        }
        ChartWebSource.putChartPainter(sessionID, painterID, painter);

        PrintWriter output = WebUtils.createPrintWriter(res);
        output.print(painter.createJSONConfig(new RepositoryDeal(req, sessionIDInfor, 96), width, height));
        output.flush();
    }
}
