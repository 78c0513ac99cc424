// Stand-in for the chart library's ViewPortHandler (not served by any registry): the chart's zoom
// and scroll as a Matrix. Its x scale stretches the data across scale times the chart's width;
// its x translation scrolls, kept within the data.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];

    /** Takes newMatrix as the chart's zoom and scroll and returns it. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        matrix.set(newMatrix);
        if (invalidate) {
            chart.invalidate();
        }
        return newMatrix;
    }

    public float getScaleX() {
        matrix.getValues(values);
        return Math.max(1f, values[Matrix.MSCALE_X]);
    }

    public float getTransX() {
        matrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    /** Sets the scroll, kept between the data's right end and its left end for a content width. */
    public void setTransX(float transX, float contentWidth) {
        float min = contentWidth - contentWidth * getScaleX();
        matrix.getValues(values);
        values[Matrix.MTRANS_X] = Math.max(min, Math.min(0f, transX));
        matrix.setValues(values);
    }
}
