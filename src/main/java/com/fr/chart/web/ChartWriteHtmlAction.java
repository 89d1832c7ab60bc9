/*
 * Handles the write_html command. After checking that the session is live, it fetches the painter
 * stored under the painterID parameter and paints it into an image of the requested size, 400 by
 * 300 by default. It writes an HTML page whose img element holds that image as a base64 PNG data
 * URI. No data is run again: the painter is drawn exactly as the chartlet page or the last refresh
 * left it.
 */
package com.fr.chart.web;

import com.fr.base.Base64;
import com.fr.base.chart.ChartWebSource;
import com.fr.chart.chartattr.ChartPainter;
import com.fr.web.core.ActionCMD;
import com.fr.web.core.ErrorHandlerHelper;
import com.fr.web.core.SessionDealWith;
import com.fr.web.utils.WebUtils;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Writes the session's painter, painted to PNG, as an img element in an HTML page.
 */
public class ChartWriteHtmlAction implements ActionCMD {

    public String getCMD() {
        return "write_html";
    }

    public void actionCMD(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception {
        if (SessionDealWith.getSessionIDInfor(sessionID) == null) {
            ErrorHandlerHelper.getErrorHandler().error(req, res, "SessionID: \"" + sessionID + "\" time out.");
            return;
        }
        Object painter = ChartWebSource.getChartPainter(sessionID, WebUtils.getHTTPRequestParameter(req, "painterID"));
        // An unknown painter ends the request with nothing written.
        if (!(painter instanceof ChartPainter)) {
            return;
        }
        int width = ChartletCreator.getSize(req, "width", ChartletCreator.DEFAULT_WIDTH);
        int height = ChartletCreator.getSize(req, "height", ChartletCreator.DEFAULT_HEIGHT);
        // With TYPE_INT_ARGB, pixels the painter leaves untouched stay fully transparent in the
        // PNG.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        ((ChartPainter) painter).paint(g, width, height);
        // The graphics context is released before encoding; the pixels already painted stay in the
        // image.
        g.dispose();

        res.setContentType("text/html;charset=UTF-8");
        PrintWriter output = WebUtils.createPrintWriter(res);
        // The width and height attributes are ints from getSize, so they need no escaping, and the
        // img shows at the size that was painted.
        output.print("<html><body><img width=\"" + width + "\" height=\"" + height
                + "\" src=\"data:image/png;base64," + Base64.encode(image, "png") + "\"></body></html>");
        output.flush();
    }
}
