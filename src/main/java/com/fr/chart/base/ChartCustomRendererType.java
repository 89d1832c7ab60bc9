package com.fr.chart.base;

/**
 * How a series of a combination chart is drawn. The *_STACK kinds pile the series of one
 * condition on each other.
 */
public enum ChartCustomRendererType {
    /**
     * Keep this order: CustomPlot picks its sub-glyph by the constant's ordinal.
     */
    BAR_RENDERER, BAR_STACK, BAR3D, BAR3D_STACK, LINE_RENDERER, AREA_RENDERER, AREA_STACK
}
