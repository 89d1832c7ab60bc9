package com.fr.chart.chartattr;

import com.fr.base.CoreDecimalFormat;
import com.fr.general.ComparatorUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.Format;

/**
 * Axis settings: main grid line style and colour, percentage scale and label format.
 * The XML is the attributes of a tag its plot opens; only a CoreDecimalFormat is kept there.
 */
public class Axis implements XMLable, Serializable {
    private int mainGridStyle = 0;
    private Color mainGridColor = Color.LIGHT_GRAY;
    private boolean percentage = false;
    private Format format;

    public void setMainGridStyle(int mainGridStyle) {
        this.mainGridStyle = mainGridStyle;
    }

    public int getMainGridStyle() {
        return mainGridStyle;
    }

    public void setMainGridColor(Color mainGridColor) {
        this.mainGridColor = mainGridColor;
    }

    public Color getMainGridColor() {
        return mainGridColor;
    }

    public void setPercentage(boolean percentage) {
        this.percentage = percentage;
    }

    public boolean isPercentage() {
        return percentage;
    }

    public void setFormat(Format format) {
        this.format = format;
    }

    public Format getFormat() {
        return format;
    }

    /**
     * Null for any other Format: such a format is not written, and equals does not tell two of
     * them apart.
     */
    private String getPattern() {
        return format instanceof CoreDecimalFormat ? ((CoreDecimalFormat) format).getPattern() : null;
    }

    public void readXML(XMLableReader reader) {
        // Only the axis tag's own attributes are read; child nodes are ignored.
        if (!reader.isChildNode()) {
            mainGridStyle = reader.getAttrAsInt("gridStyle", 0);
            // true keeps the alpha of the stored ARGB value; without it the colour would turn
            // opaque.
            mainGridColor = new Color(reader.getAttrAsInt("gridColor", Color.LIGHT_GRAY.getRGB()), true);
            percentage = reader.getAttrAsBoolean("percentage", false);
            String pattern = reader.getAttrAsString("format", null);
            // A pattern that DecimalFormat rejects throws IllegalArgumentException out of readXML.
            format = pattern == null ? null : new CoreDecimalFormat(new DecimalFormat(pattern), pattern);
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        // Needs a non-null grid colour, as getRGB is called on it.
        writer.attr("gridStyle", mainGridStyle).attr("gridColor", mainGridColor.getRGB())
                .attr("percentage", percentage).attr("format", getPattern());
    }

    public boolean equals(Object o) {
        return o instanceof Axis && ((Axis) o).mainGridStyle == mainGridStyle
                && ComparatorUtils.equals(((Axis) o).mainGridColor, mainGridColor)
                && ((Axis) o).percentage == percentage && ComparatorUtils.equals(((Axis) o).getPattern(), getPattern());
    }

    /**
     * Only the grid style, which equal axes always share.
     */
    public int hashCode() {
        return mainGridStyle;
    }
}
