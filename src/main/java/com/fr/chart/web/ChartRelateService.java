/*
 * Dispatches chartrelate requests to four chart actions: pop-up chart, map layer, SVG map and
 * widget auto-refresh. It does so only when the interactive-chart feature is licensed.
 */
package com.fr.chart.web;

import com.fr.general.RegistEditionException;
import com.fr.general.VT4FR;
import com.fr.stable.StableUtils;
import com.fr.stable.fun.Service;
import com.fr.web.core.ActionCMD;
import com.fr.web.core.WebActionsDispatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 图形联动参数值可变Service
 */
public class ChartRelateService implements Service {

    private static boolean supportChartInteractive = true; //是否支持图表的交互
    
    static {
        // Computed once, when the class loads, and it replaces the initial true; a later license
        // change is not seen by this flag.
        supportChartInteractive = VT4FR.isLicAvailable(StableUtils.getBytes())
            && VT4FR.INTERACTIVE_CHART.support();
    }
    
    /**
     * 支持的请求处理数组.
     */
    private static ActionCMD[] ACTIONS = new ActionCMD[]{
        new ChartPopIframeAction(),
        new ChartMapLayerAction(),
        new ChartGetSvgAction(),
        new ChartWidgetAutoRefreshAction()
    };
    
    /**
     * 返回标识符
     * @return 标识符
     */
    public String actionOP() {
        return "chartrelate";//图形联动
    }

    /**
     * 执行请求
     * @param req 用户请求
     * @param res 结果
     * @param op 标识符
     * @param sessionID 会话ID
     * @throws Exception 可能抛出异常
     */
    public void process(HttpServletRequest req,HttpServletResponse res, String op, String sessionID) throws Exception {
        if (!supportChartInteractive) {
            // Without the feature, every request fails with this exception before any action runs.
            throw new RegistEditionException(VT4FR.INTERACTIVE_CHART);
        }
        WebActionsDispatcher.dealForActionCMD(req, res, sessionID, ACTIONS);
    }
    
}
