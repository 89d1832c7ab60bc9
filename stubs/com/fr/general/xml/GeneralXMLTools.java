// Stand-in for the host reporting server: writes and reads a single value as an <O> element.
package com.fr.general.xml;

import com.fr.base.Formula;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * {@code <O t="Integer">5</O>}: t is String, Integer, Long, Double, Boolean or Formula (the text is
 * the formula's content). Other values are written as their String form; null writes nothing.
 */
public class GeneralXMLTools {
    public static void writeObject(XMLPrintWriter writer, Object value) {
        if (value == null) {
            return;
        }
        String type = "String";
        String text = value.toString();
        if (value instanceof Integer || value instanceof Long || value instanceof Double
                || value instanceof Boolean) {
            type = value.getClass().getSimpleName();
        } else if (value instanceof Formula) {
            type = "Formula";
            text = ((Formula) value).getContent();
        }
        writer.startTAG("O").attr("t", type).textNode(text).end();
    }

    /**
     * Reads the {@code <O>} element the reader is on.
     */
    public static Object readObject(XMLableReader reader) {
        String type = reader.getAttrAsString("t", "String");
        String text = reader.getElementValue();
        if (text == null) {
            text = "";
        }
        if ("Integer".equals(type)) {
            return Integer.valueOf(text.trim());
        } else if ("Long".equals(type)) {
            return Long.valueOf(text.trim());
        } else if ("Double".equals(type)) {
            return Double.valueOf(text.trim());
        } else if ("Boolean".equals(type)) {
            return Boolean.valueOf(text.trim());
        } else if ("Formula".equals(type)) {
            return new Formula(text);
        }
        return text;
    }
}
