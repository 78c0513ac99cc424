/*
 * Horizontal progress bar that draws a centred "completed/target" label over the standard bar.
 * setProgress(int, int) sets both the bar and the label, and onDraw paints the text after the bar.
 */
package com.elvatro.saler.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * 中间显示“完成值/目标值”的横向进度条，默认即横向样式
 */
public class TextProgressBar extends ProgressBar {

    private String text = "";
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        // Defaulting the style attribute to the horizontal one means use without an explicit style
        // still shows a bar rather than a spinner.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /**
     * 进度为 completed/target，文字为 "completed/target"
     */
    public synchronized void setProgress(int completed, int target) {
        text = completed + "/" + target;
        setMax(target);
        setProgress(completed);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Centres the text's measured bounds: with width 200, bounds width 40 and left 1, x = 80 -
        // 1 = 79. Subtracting centerY, which is negative above the baseline, moves the baseline
        // down so the glyphs sit at mid-height.
        float x = (getWidth() - textBounds.width()) / 2f - textBounds.left;
        float y = getHeight() / 2f - textBounds.centerY();
        canvas.drawText(text, x, y, textPaint);
    }
}
