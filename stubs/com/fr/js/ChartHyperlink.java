// Stand-in for the host reporting server: the base of the chart hyperlinks (size, parameters, XML).
package com.fr.js;

import com.fr.base.Parameter;
import com.fr.base.Utils;
import com.fr.general.ComparatorUtils;
import com.fr.general.xml.GeneralXMLTools;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.ArrayUtils;
import com.fr.stable.ParameterProvider;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

public abstract class ChartHyperlink implements XMLable, Serializable {

    private int width = 400;
    private int height = 300;
    private ParameterProvider[] parameters = new ParameterProvider[0];

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ParameterProvider[] getParameters() {
        return parameters;
    }

    public void setParameters(ParameterProvider[] parameters) {
        this.parameters = parameters;
    }

    /**
     * The JS the client runs when the link is clicked.
     */
    public String createJS(Repository rep) {
        return actionJS(rep);
    }

    protected abstract String actionJS(Repository rep);

    /**
     * The report's parameters, then this link's, as a URL query such as "region=East&amp;year=2024".
     */
    public String createParaPath(Repository rep) throws JSONException {
        JSONObject jo = new JSONObject();
        putExtendParameters(rep, jo, true);
        para2JSON(jo, true);
        StringBuilder path = new StringBuilder();
        Iterator names = jo.keys();
        while (names.hasNext()) {
            String name = (String) names.next();
            path.append(path.length() == 0 ? "" : "&").append(name).append('=').append(jo.get(name));
        }
        return path.toString();
    }

    /**
     * Puts the report's parameters, URL-encoded when encode is true.
     */
    protected void putExtendParameters(Repository rep, JSONObject jo, boolean encode) throws JSONException {
        Iterator entries = rep.getReportParameterMap().entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            put(jo, Utils.objectToString(entry.getKey()), entry.getValue(), encode);
        }
    }

    /**
     * Puts this link's parameters, URL-encoded when encode is true.
     */
    protected void para2JSON(JSONObject jo, boolean encode) throws JSONException {
        for (int i = 0; i < parameters.length; i++) {
            put(jo, parameters[i].getName(), parameters[i].getValue(), encode);
        }
    }

    private static void put(JSONObject jo, String name, Object value, boolean encode) throws JSONException {
        String text = Utils.objectToString(value);
        if (encode) {
            jo.put(URLEncoder.encode(name, StandardCharsets.UTF_8), URLEncoder.encode(text, StandardCharsets.UTF_8));
        } else {
            jo.put(name, text);
        }
    }

    /**
     * Width and height are attributes of the caller's tag; each parameter is a Parameter child.
     */
    public void readXML(XMLableReader reader) {
        if (!reader.isChildNode()) {
            width = reader.getAttrAsInt("width", width);
            height = reader.getAttrAsInt("height", height);
            parameters = new ParameterProvider[0];
        } else if ("Parameter".equals(reader.getTagName())) {
            final Object[] value = new Object[1];
            reader.readXMLObject(new XMLReadable() {
                public void readXML(XMLableReader reader) {
                    if (reader.isChildNode() && "O".equals(reader.getTagName())) {
                        value[0] = GeneralXMLTools.readObject(reader);
                    }
                }
            });
            parameters = ArrayUtils.add(parameters, new Parameter(reader.getAttrAsString("name", ""), value[0]));
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.attr("width", width).attr("height", height);
        for (int i = 0; i < parameters.length; i++) {
            writer.startTAG("Parameter").attr("name", parameters[i].getName());
            GeneralXMLTools.writeObject(writer, parameters[i].getValue());
            writer.end();
        }
    }

    public boolean equals(Object o) {
        if (!(o instanceof ChartHyperlink)) {
            return false;
        }
        ChartHyperlink other = (ChartHyperlink) o;
        if (other.width != width || other.height != height || other.parameters.length != parameters.length) {
            return false;
        }
        for (int i = 0; i < parameters.length; i++) {
            if (!ComparatorUtils.equals(other.parameters[i].getName(), parameters[i].getName())
                    || !ComparatorUtils.equals(other.parameters[i].getValue(), parameters[i].getValue())) {
                return false;
            }
        }
        return true;
    }
}
