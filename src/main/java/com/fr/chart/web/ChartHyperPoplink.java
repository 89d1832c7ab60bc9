/*
 * A chart hyperlink whose click opens a second chart in a pop-up dialog. To render, the link
 * stores itself in the per-session chart source store under a key built from a random per-instance
 * id. It then emits either a templated JavaScript snippet or a JSON object that carries that key,
 * and the pop_chart action later uses the key to find the link and draw its chart. readXML and
 * writeXML save the dialog title and the nested chart collection under a PopChart element.
 */
package com.fr.chart.web;

import com.fr.base.TemplateUtils;
import com.fr.base.chart.BaseChartCollection;
import com.fr.base.chart.ChartWebSource;
import com.fr.chart.chartattr.ChartCollection;
import com.fr.general.ComparatorUtils;
import com.fr.general.FRLogger;
import com.fr.js.ChartHyperlink;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.core.UUID;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.util.HashMap;
import java.util.Map;

/**
 * 图表超链，点击后弹出另外一个图表。
 */
public class ChartHyperPoplink extends ChartHyperlink {

    private static final long serialVersionUID = 8024209654350751479L;
    private String chartDigTitle = ""; // 图表的名字
    private BaseChartCollection cc; // 图表的元素，比如setting，plot等。
    // 非持久化ID，即每次生成报表后，这个类的ID不一样
    private transient String ID = UUID.randomUUID().toString().replaceAll("-", "_");

    public void setChartDigTitle(String chartDigTitle) {
        this.chartDigTitle = chartDigTitle;
    }

    public String getChartDigTitle() {
        return this.chartDigTitle;
    }

    public String getChartOpCmd() {
        return "pop_chart";
    }

    /*
     * true则当前图表点击超链后对相同id的图表进行刷新
     */
    public boolean isRealeted() {
        // Always false, because a pop link opens a new chart instead of refreshing charts that
        // share an id.
        return false;
    }

    /*
     * 设置图表的元素
     *
     */
    public void setChartCollection(BaseChartCollection cc) {
        this.cc = cc;
    }

    /*
     * 获取图表的元素
     *
     */
    public BaseChartCollection getChartCollection() {
        return this.cc;
    }

    /**
     * Registers this link in the session store before building the script, so the request the
     * script sends can find it. Every call reuses the same key for this instance.
     */
    protected String actionJS(Repository rep) {
        Map paraMap = new HashMap();
        paraMap.put("ChartHyperlink_Value", this);
        // ID is a UUID with its hyphens turned into underscores, so the key has the form
        // ChartHyperlink__ followed by 36 characters, fixed for this instance.
        String paraID = "ChartHyperlink__" + ID;
        ChartWebSource.putChartSource(rep.getSessionID(), paraID, paraMap);
        Map map = new HashMap();
        map.put("chartCMD", getChartOpCmd());
        map.put("sourceID", paraID);
        try {
            // If the parameter path fails, the error is logged and paraPath stays out of the map
            // handed to the template.
            map.put("paraPath", this.createParaPath(rep));
        } catch (Exception e) {
            FRLogger.getLogger().error("Error in Pop Chart Para");
        }
        map.put("successFunction", getSuccessFunction(rep));
        String chartHyperlinkJS = "";
        // The template is read as GBK and its placeholders are filled from map. On any failure an
        // empty string is returned, so the link gets no script.
        try {
            // 使用模板的方法
            chartHyperlinkJS = TemplateUtils.readTemplate2String("/com/fr/chart/web/chartHyperlinkJS.tpl", "GBK");
            chartHyperlinkJS = TemplateUtils.renderParameter4Tpl(chartHyperlinkJS, map);
        } catch (Exception e) {
            FRLogger.getLogger().error("Error in HyperlinkJS.");
            chartHyperlinkJS = "";
        }
        return chartHyperlinkJS;
    }

    /**
     * JSON counterpart of actionJS. It registers the same session entry, but passes the key under
     * ChartHyperlink_ID, the parameter name the pop_chart action reads. Here an exception from
     * createParaPath propagates instead of being logged.
     */
    public JSONObject createJSONObject(Repository repository) throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("chartCMD", getChartOpCmd());
        Map paraMap = new HashMap();
        paraMap.put("ChartHyperlink_Value", this);
        String paraID = "ChartHyperlink__" + ID;
        ChartWebSource.putChartSource(repository.getSessionID(), paraID, paraMap);
        jo.put("ChartHyperlink_ID", paraID);
        jo.put("sessionid", repository.getSessionID());
        jo.put("parameters", this.createParaPath(repository));
        jo.put("type", "chartpop");
        return jo;
    }

    /**
     * JS的成功回调函数。
     */
    private String getSuccessFunction(Repository session) {
        // The repository argument is not used. The fixed fragment becomes the success callback,
        // which shows the reply in an iframe dialog.
        return "success:function(popIframeJS){(FR).showIframeDialog(popIframeJS)}";
    }

    /**
     * The superclass reads its own children first. A PopChart child then supplies the title
     * attribute (empty if absent) and, through a nested ChartCollection element, a newly read
     * ChartCollection.
     */
    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if (tagName.equals("PopChart")) {
                this.setChartDigTitle(reader.getAttrAsString("title", ""));
                reader.readXMLObject(new XMLReadable() {
                    @Override
                    public void readXML(XMLableReader reader) {
                        if (reader.isChildNode()) {
                            if ("ChartCollection".equals(reader.getTagName())) {
                                ChartHyperPoplink.this.setChartCollection((ChartCollection)reader.readXMLObject(new ChartCollection()));
                            }
                        }
                    }
                });
            }
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        // The JavaScript element carries the concrete class name, and the superclass content is
        // written inside it before PopChart.
        writer.startTAG("JavaScript").attr("class", this.getClass().getName());
        super.writeXML(writer);
        writer.startTAG("PopChart").attr("title", this.getChartDigTitle());
        if (this.getChartCollection() != null) {
            // ChartCollection is written only when one is set. The three end calls close
            // ChartCollection, then PopChart, then JavaScript.
            writer.startTAG("ChartCollection");
            this.getChartCollection().writeXML(writer);
            writer.end();
        }
        writer.end();
        writer.end();
    }

    public boolean equals(Object o) {
        // Only the title and the chart collection are compared; ID and superclass state play no
        // part.
        return o instanceof ChartHyperPoplink && ComparatorUtils.equals(((ChartHyperPoplink) o).getChartDigTitle(),
                this.getChartDigTitle()) && ComparatorUtils.equals(((ChartHyperPoplink) o).getChartCollection(),
                this.getChartCollection());
    }
}
