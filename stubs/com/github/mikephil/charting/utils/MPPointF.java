// Stand-in for the chart library's MPPointF (not served by any registry): a point in pixels, such
// as a marker's offset from the value it points at.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
