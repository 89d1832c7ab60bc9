/*
 * Base for hyperlinks where a click on one chart changes the parameters of another chart, named by
 * relateCCName; the subclass says whether the target is a report cell or a floating element. The
 * link is emitted either as a JavaScript call or as a JSON object that carries the target name and
 * the parameters. The target name is saved as the realateValue attribute of a realateName element.
 */
package com.fr.chart.web;

import com.fr.base.FRContext;
import com.fr.general.ComparatorUtils;
import com.fr.js.ChartHyperlink;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * 有关联的图表之间的超链
 *
 */
public abstract class ChartHyperRelateLink extends ChartHyperlink {

    private static final long serialVersionUID = -3703142761449130123L;
    private String relateCCName;
    
    /*
     * true表示是报表块
     * 如果false则为浮动元素
     */
    public abstract boolean isRealtedCell();
    
    /*
     * true则当前图表点击超链后对相同id的图表进行刷新
     */
    public boolean isRealeted() {
        // Always true for relate links, unlike the pop link, which returns false.
        return true;
    }
    
    /*
     * 设置关联图表名称
     *
     */
    public void setRelateCCName(String relateCCName) { 
        this.relateCCName = relateCCName;
    }

    /*
     * 获取关联图表名称
     *
     */
    public String getRelateCCName() { 
        return this.relateCCName;
    }
    
    public String getChartOpCmd() {
        return "relate_chart"; 
    }

    protected String actionJS(Repository rep) {
        StringBuffer jsbuff = new StringBuffer();
        jsbuff.append("FR.Chart.WebUtils.chart_Change_Parameter(");
        // The result has the form FR.Chart.WebUtils.chart_Change_Parameter("Cells" or
        // "Float","name","paras"); for example, a cell target named c1 gives
        // chart_Change_Parameter("Cells","c1","...").
        if(isRealtedCell()) {
            jsbuff.append("\"Cells\",");
        } else {
            jsbuff.append("\"Float\",");
        }
        // A null name is written as the literal text null between the quotes.
        jsbuff.append("\"" + getRelateCCName() + "\"" + ",");
        jsbuff.append("\"");
        try {
            // If the path fails, the closing quote is still added, so the call ends with an empty
            // third argument.
            jsbuff.append(this.createParaPath(rep));
        } catch (Exception e) {
            // 参数路径生成失败时留空
        }
        jsbuff.append("\");");
        return jsbuff.toString();
    }

    public JSONObject createJSONObject(Repository repository) throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("isCell", isRealtedCell());//返回当前关联的CC是不是Cell
        jo.put("relateName", getRelateCCName());
        // Unlike actionJS, the parameters go out as a JSON object built by createParasPath, not as
        // a path string.
        jo.put("parameters", createParasPath(repository));
        jo.put("type", "chartRelate");
        return jo;
    }
    
    private JSONObject createParasPath(Repository rep) throws JSONException{
        JSONObject obj = new JSONObject();
        try{
            // 收集扩展参数和参数列表的值
            this.putExtendParameters(rep, obj, false);
            this.para2JSON(obj, false);
        }catch(Exception exp){
            FRContext.getLogger().error(exp.getMessage());
        }
        return obj;
    } 

    /**
     * The name written by writeXML is read back from realateName. A RelatedChart tag is also
     * accepted, but it sets the name only when its attribute lookup returns a non-null value.
     */
    public void readXML(XMLableReader reader) {
        super.readXML(reader);
        if (reader.isChildNode()) {
            String tagName = reader.getTagName(); 
            String relateValue = null;
            if ("realateName".equals(tagName)) {
                relateValue = reader.getAttrAsString("realateValue", "");
                this.setRelateCCName(relateValue);
            } else if ("RelatedChart".equals(tagName) 
                    && ((relateValue = reader.getAttrAsString("", null )) != null 
                        || (relateValue = reader.getAttrAsString("", null )) != null)) {
                // 兼容RelatedChart标签
                this.setRelateCCName(relateValue);
            }
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG("JavaScript").attr("class", this.getClass().getName());
        super.writeXML(writer);
        // The element and attribute spellings here must match those readXML checks, or saved
        // target names will not load back.
        writer.startTAG("realateName").attr("realateValue", this.relateCCName).end();
        writer.end();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        // Adds the target name to the superclass comparison, so two links that differ only in
        // target are unequal.
        return o instanceof ChartHyperRelateLink && super.equals(o) && ComparatorUtils.equals(((ChartHyperRelateLink) o).relateCCName, this.relateCCName);
    }
}
