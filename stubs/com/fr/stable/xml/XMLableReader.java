// Stand-in for the host reporting server: reads XML through a DOM element, one element at a time.
package com.fr.stable.xml;

import java.io.Reader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class XMLableReader {

    private final Element element;
    private final boolean childNode;

    private XMLableReader(Element element, boolean childNode) {
        this.element = element;
        this.childNode = childNode;
    }

    /**
     * A reader positioned at the root element of the document.
     *
     * @throws IllegalArgumentException when the text is not well-formed XML
     */
    public static XMLableReader create(Reader in) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            return new XMLableReader(builder.parse(new InputSource(in)).getDocumentElement(), false);
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot parse XML: " + e.getMessage(), e);
        }
    }

    /**
     * True when this reader was handed to readXML for a child of the element being read.
     */
    public boolean isChildNode() {
        return childNode;
    }

    public String getTagName() {
        return element.getTagName();
    }

    public String getAttrAsString(String name, String def) {
        return element.hasAttribute(name) ? element.getAttribute(name) : def;
    }

    public int getAttrAsInt(String name, int def) {
        String value = getAttrAsString(name, null);
        return value == null ? def : Integer.parseInt(value.trim());
    }

    public long getAttrAsLong(String name, long def) {
        String value = getAttrAsString(name, null);
        return value == null ? def : Long.parseLong(value.trim());
    }

    public double getAttrAsDouble(String name, double def) {
        String value = getAttrAsString(name, null);
        return value == null ? def : Double.parseDouble(value.trim());
    }

    public boolean getAttrAsBoolean(String name, boolean def) {
        String value = getAttrAsString(name, null);
        return value == null ? def : Boolean.parseBoolean(value.trim());
    }

    /**
     * The element's own text, or null when it has none.
     */
    public String getElementValue() {
        StringBuilder text = null;
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                if (text == null) {
                    text = new StringBuilder();
                }
                text.append(n.getNodeValue());
            }
        }
        return text == null ? null : text.toString();
    }

    /**
     * Lets r read this element: once for the element itself, then once per child element.
     *
     * @return r
     */
    public Object readXMLObject(XMLReadable r) {
        r.readXML(childNode ? new XMLableReader(element, false) : this);
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) {
                r.readXML(new XMLableReader((Element) children.item(i), true));
            }
        }
        return r;
    }
}
