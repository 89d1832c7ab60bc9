package com.fr.chart.web;

import com.fr.stable.fun.Service;
import com.fr.web.core.ActionCMD;
import com.fr.web.core.WebActionsDispatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves only the SVG map action under the "svginit" op, without the interactive-chart check that
 * "chartrelate" applies to the same action.
 */
public class ChartSvgInitService implements Service {
    /**
     * 支持的请求处理数组.
     */
    private static ActionCMD[] ACTIONS = new ActionCMD[]{
        new ChartGetSvgAction()
    };
    /**
     * 当前请求分支的标识符
     * @return 标识符
     */
    public String actionOP() {
        return "svginit";
    }

    /**
     * 处理请求
     * @param req 请求
     * @param res 结果
     * @param decodeOp 用户请求标识符
     * @param sessionID 会话ID
     */
    public void process(HttpServletRequest req, HttpServletResponse res, String decodeOp, String sessionID) throws Exception {
        WebActionsDispatcher.dealForActionCMD(req, res, sessionID, ACTIONS);
    }
    
}
