// Stand-in for the host reporting server: a number format that remembers its pattern.
package com.fr.base;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public class CoreDecimalFormat extends Format {

    private static final long serialVersionUID = 1L;

    private final DecimalFormat format;
    private final String pattern;

    public CoreDecimalFormat(DecimalFormat format, String pattern) {
        this.format = format;
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }

    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        return format.format(obj, toAppendTo, pos);
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        return format.parseObject(source, pos);
    }
}
