package com.fr.chart.base;

import java.io.Serializable;
import java.text.Format;

/**
 * Tooltip text: a pattern such as "${VALUE}${PERCENT}" with the formats of its value and percent.
 */
public class AttrContents implements Serializable {
    /**
     * The pattern with its ${VALUE} and ${PERCENT} placeholders; only the constructor sets it.
     */
    private String seriesLabel;
    /**
     * Both formats stay null until their setters are called.
     */
    private Format format;
    private Format percentFormat;

    public AttrContents(String seriesLabel) {
        this.seriesLabel = seriesLabel;
    }

    public String getSeriesLabel() {
        return seriesLabel;
    }

    public void setFormat(Format format) {
        this.format = format;
    }

    public Format getFormat() {
        return format;
    }

    public void setPercentFormat(Format percentFormat) {
        this.percentFormat = percentFormat;
    }

    public Format getPercentFormat() {
        return percentFormat;
    }
}
