/*
 * Handles the change_selected command sent when a chart's selection changes in the browser. It
 * looks up that chart's painter in the session and stores the new selected index on it. It neither
 * writes a reply nor reports a missing painter.
 */
package com.fr.chart.web;

import com.fr.base.Utils;
import com.fr.base.chart.BaseChartPainter;
import com.fr.base.chart.ChartWebSource;
import com.fr.web.core.ActionCMD;
import com.fr.web.core.ErrorHandlerHelper;
import com.fr.web.core.SessionDealWith;
import com.fr.web.core.SessionIDInfor;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 图表修改选中时，通知服务器修改选中区域，这个可以看作是一个异步请求。
 */
public class ChartChangeSelecteAction implements ActionCMD {
    
    /**
     * 获取API中定义的分支.
     * @return 分支号
     */
    public String getCMD() {
        return "change_selected";
    }

    /**
     * 执行处理.
     * 
     * @param req 请求request
     * @param res 请求response
     * @param sessionID 会话id号
     * @throws Exception 抛出异常
     */
    public void actionCMD(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception {
        SessionIDInfor sessionIDInfor = SessionDealWith.getSessionIDInfor(sessionID);
        // A missing session info means the session has expired, so the error handler reports it
        // and no painter lookup is made.
        if (sessionIDInfor == null) {
            ErrorHandlerHelper.getErrorHandler().error(req, res, "SessionID: \"" + sessionID + "\" time out.");
            return;
        }

        String chartPainterID = WebUtils.getHTTPRequestParameter(req, "chartpainter_id_web_change_selected");
        BaseChartPainter chartPainter = ChartWebSource.getChartPainter(sessionID, chartPainterID);
        // An unknown painter id, or a selectedValue that cannot be parsed, leaves every painter
        // unchanged.
        if (chartPainter != null) {
            Number index = Utils.string2Number(WebUtils.getHTTPRequestParameter(req, "selectedValue"));
            if (index != null) {
                // intValue drops any fractional part, so a value parsed as 2.7 selects index 2.
                chartPainter.setSelectedIndex(index.intValue());
            }
        }
    }
}
