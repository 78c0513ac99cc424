/*
 * Lets an image span sit vertically centered in its text line: getSize resizes the line metrics to
 * the drawable's height, and draw places the drawable midway between the line's top and bottom.
 */
package com.elvatro.saler.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = fontHeight / 4;
            // The span from ascent to descent equals the drawable height, shifted up by a quarter
            // of the font height; a font height of 40 and a drawable of 60 give ascent -40 and
            // descent 20.
            int halfY = drHeight / 2 - centerY;
            fm.ascent = -(drHeight / 2 + centerY);
            fm.top = fm.ascent;
            fm.bottom = halfY;
            fm.descent = halfY;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Rect bounds = b.getBounds();
        // Centers the drawable in the line box; top 0, bottom 60 and a drawable height of 40 give
        // an offset of 10.
        int transY = (bottom - top - bounds.bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
