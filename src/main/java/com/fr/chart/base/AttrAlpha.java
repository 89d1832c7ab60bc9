package com.fr.chart.base;

/**
 * Series opacity, 0 (transparent) to 1 (opaque).
 */
public class AttrAlpha extends DataSeriesCondition {
    /**
     * Defaults to fully opaque; setAlpha does not clamp to 0..1.
     */
    private float alpha = 1f;

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }
}
