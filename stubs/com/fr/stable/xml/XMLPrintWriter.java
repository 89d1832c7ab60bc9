// Stand-in for the host reporting server: writes XML as a stream of tags, attributes and text.
package com.fr.stable.xml;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

public class XMLPrintWriter {

    private final Writer out;
    private final Deque<String> openTags = new ArrayDeque<String>();
    /** True while the last started tag still waits for its closing '>'. */
    private boolean tagPending;

    private XMLPrintWriter(Writer out) {
        this.out = out;
    }

    public static XMLPrintWriter create(Writer out) {
        return new XMLPrintWriter(out);
    }

    public XMLPrintWriter startTAG(String tag) {
        closePendingTag();
        write("<" + tag);
        openTags.push(tag);
        tagPending = true;
        return this;
    }

    /**
     * Adds an attribute to the tag just started; a null value writes nothing.
     */
    public XMLPrintWriter attr(String name, String value) {
        if (value != null) {
            write(" " + name + "=\"" + escape(value) + "\"");
        }
        return this;
    }

    public XMLPrintWriter attr(String name, int value) {
        return attr(name, String.valueOf(value));
    }

    public XMLPrintWriter attr(String name, long value) {
        return attr(name, String.valueOf(value));
    }

    public XMLPrintWriter attr(String name, double value) {
        return attr(name, String.valueOf(value));
    }

    public XMLPrintWriter attr(String name, boolean value) {
        return attr(name, String.valueOf(value));
    }

    public XMLPrintWriter textNode(String text) {
        closePendingTag();
        if (text != null) {
            write(escape(text));
        }
        return this;
    }

    /**
     * Closes the innermost open tag.
     */
    public XMLPrintWriter end() {
        String tag = openTags.pop();
        if (tagPending) {
            write("/>");
            tagPending = false;
        } else {
            write("</" + tag + ">");
        }
        return this;
    }

    public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void close() {
        try {
            out.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void closePendingTag() {
        if (tagPending) {
            write(">");
            tagPending = false;
        }
    }

    private void write(String s) {
        try {
            out.write(s);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("\n", "&#10;").replace("\r", "&#13;").replace("\t", "&#9;");
    }
}
