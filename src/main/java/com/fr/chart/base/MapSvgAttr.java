package com.fr.chart.base;

import org.w3c.dom.Document;

/**
 * A map read from an SVG file.
 */
public class MapSvgAttr {

    private Document svgDocument;

    /**
     * The parsed document is kept by reference, not copied.
     */
    public MapSvgAttr(Document svgDocument) {
        this.svgDocument = svgDocument;
    }

    public Document getSvgDocument() {
        return svgDocument;
    }
}
