package com.fr.chart.chartglyph;

/**
 * A plot glyph that can draw in 3D.
 */
public interface Plot3DGlyph {

    /**
     * The projection turns the plot's depth into the right and upward offsets it is drawn with.
     */
    Projection getProjection();

    /**
     * The depth given to the plot, -1 while it has none.
     */
    int getDeep();
}
