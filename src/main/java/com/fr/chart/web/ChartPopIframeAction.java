/*
 * Serves the pop_chart command that a ChartHyperPoplink's script or JSON triggers. It fetches the
 * link from the session's chart source store using the ChartHyperlink_ID parameter. It builds a
 * calculator that holds the report, session and request parameters, and has the link's chart
 * collection run only its data sets and formulas into a painter. The reply is JSON with the dialog
 * title, an empty div, the chart widget config and the dialog size.
 */
package com.fr.chart.web;

import com.fr.base.Parameter;
import com.fr.base.ParameterMapNameSpace;
import com.fr.base.Utils;
import com.fr.base.chart.BaseChartCollection;
import com.fr.base.chart.BaseChartPainter;
import com.fr.base.chart.ChartWebSource;
import com.fr.data.TableDataSource;
import com.fr.js.ChartHyperlink;
import com.fr.json.JSONObject;
import com.fr.script.Calculator;
import com.fr.stable.ParameterProvider;
import com.fr.stable.html.Tag;
import com.fr.stable.script.NameSpace;
import com.fr.stable.web.Repository;
import com.fr.web.RepositoryDeal;
import com.fr.web.core.ActionCMD;
import com.fr.web.core.ErrorHandlerHelper;
import com.fr.web.core.SessionDealWith;
import com.fr.web.core.SessionIDInfor;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 添加弹出图表
 */
public class ChartPopIframeAction implements ActionCMD {

    /**
     * Offsets from chart size to dialog size: height grows by 27 and width shrinks by 2.
     */
    private static final int HEIGHT_DIFF = 27;
    private static final int WIDTH_DIFF = 2;
    
    public String getCMD(){
        return "pop_chart";
    }

    public void actionCMD(HttpServletRequest req, HttpServletResponse res,
            String sessionID) throws Exception {
        SessionIDInfor sessionIDInfor = SessionDealWith.getSessionIDInfor(sessionID);
        if (sessionIDInfor == null) {
            // An expired session is reported through the error handler, and nothing else runs.
            ErrorHandlerHelper.getErrorHandler().error(req, res, "SessionID: \"" + sessionID + "\" time out.");
            return;
        }
        
        ChartHyperlink value = this.getChartHyperlinkFromRepoWithHttpRequest(req, sessionIDInfor);
        
        // Anything that is not a pop link, including a missing entry (null), ends the request with
        // no reply.
        if (!(value instanceof ChartHyperPoplink)) {//不应该执行到
            return;
        }
        ChartHyperPoplink chartHPL = (ChartHyperPoplink) value;
        RepositoryDeal rep = new RepositoryDeal(req, sessionIDInfor, 96);
        
        // The link's width and height size both the painter and its JSON config.
        int chartWidth = chartHPL.getWidth();
        int chartHeight = chartHPL.getHeight();
        // The parameters must be in the calculator before the chart collection evaluates its
        // formulas with it.
        Calculator calculator = this.createCalculatorFormRepo(req, res, sessionIDInfor, rep);
        BaseChartCollection cc = chartHPL.getChartCollection();
        // 仅执行数据集和公式
        BaseChartPainter chartPainter = cc.createChartPainterJustTableDataAndDealFormual(calculator,chartWidth, chartHeight);

        // A null painter ends the request with nothing written.
        if(chartPainter == null){
            return;
        }
    
        JSONObject jo = new JSONObject();
        // 标题
        jo.put("title", chartHPL.getChartDigTitle());
        // 把iframe里面的东西放到这里来，供独立的页面来使用吧。
        jo.put("iframe", new Tag("div").toHtml());
        // 图表对象json转化
        jo.put("widget", chartPainter.createJSONConfig(rep, chartWidth, chartHeight));
        // 图表对象宽高
        int dialogWidth = chartWidth - WIDTH_DIFF;
        // Example: a 400 by 300 chart gives a dialog 398 wide and 327 high.
        int dialogHeight = chartHeight + HEIGHT_DIFF;
        jo.put("width", dialogWidth);
        jo.put("height", dialogHeight);
    
        PrintWriter output = WebUtils.createPrintWriter(res);
        output.print(jo);
        output.flush();
        output.close();
    }

    protected ChartHyperlink getChartHyperlinkFromRepoWithHttpRequest(HttpServletRequest req, SessionIDInfor sessionIDInfor) {
        String chartHyperlinkID = WebUtils.getHTTPRequestParameter(req, "ChartHyperlink_ID");
        // The entry is expected to be the map ChartHyperPoplink registers, holding the link under
        // ChartHyperlink_Value; an entry that is not a Map gives null.
        Object obj = ChartWebSource.getChartSource(sessionIDInfor.getSessionID(), chartHyperlinkID);
        if (obj instanceof Map) {
            return (ChartHyperlink)(((Map)obj).get("ChartHyperlink_Value"));
        } else {
            return null;
        }
    }
    
    protected Calculator createCalculatorFormRepo(HttpServletRequest req, HttpServletResponse res, SessionIDInfor sessionInfor, Repository rep) {
        // Later putAll calls overwrite earlier keys, so request parameters beat session execute
        // parameters, and these beat report parameters.
        Map paraMap = rep.getReportParameterMap();
        paraMap.putAll(sessionInfor.getParameterMap4Execute());
        paraMap.putAll(WebUtils.parameters4SessionIDInfor(req));  
        
        Calculator calculator = sessionInfor.createSessionCalculator(req, res);
        
        // The merged parameters become a namespace on the session calculator, and the session's
        // table data source is set as an attribute under the TableDataSource class key.
        calculator.pushNameSpace(createNameSpaceFromParameterMap(paraMap));
        calculator.setAttribute(TableDataSource.class, sessionInfor.getTableDataSource());
        
        return calculator;
    }

    private NameSpace createNameSpaceFromParameterMap(Map paraMap) {

        Iterator entries = paraMap.entrySet().iterator();

        List array = new ArrayList();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            // Each entry becomes a Parameter named by the key's string form and holding the raw
            // value; an empty map gives a namespace with no parameters.
            array.add(new Parameter(Utils.objectToString(entry.getKey()), entry.getValue()));
        }

        return ParameterMapNameSpace.create((ParameterProvider[]) array.toArray(new ParameterProvider[array.size()]));
    }

}
