// Stand-in for the chart library's BarEntry (not served by any registry): one bar, either a single
// value or a stack of values (its y is then their sum).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        this.yVals = null;
    }

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
    }

    /** The stacked values, bottom first, or null for a single value. */
    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    private static float sum(float[] values) {
        float sum = 0f;
        for (float v : values) {
            sum += v;
        }
        return sum;
    }
}
