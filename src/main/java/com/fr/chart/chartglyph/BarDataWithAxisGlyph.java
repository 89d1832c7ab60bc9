package com.fr.chart.chartglyph;

import java.io.Serializable;

/**
 * Where one bar series goes: its axes, the number of bar slots per category and its slot.
 */
public class BarDataWithAxisGlyph implements Serializable {
    /**
     * The x axis also supplies the 3D depth that bar faces are swept back by.
     */
    final AxisGlyph xAxisGlyph;
    final AxisGlyph yAxisGlyph;
    final int barCount;
    final int barIndex;

    BarDataWithAxisGlyph(AxisGlyph xAxisGlyph, AxisGlyph yAxisGlyph, int barCount, int barIndex) {
        this.xAxisGlyph = xAxisGlyph;
        this.yAxisGlyph = yAxisGlyph;
        this.barCount = barCount;
        this.barIndex = barIndex;
    }
}
