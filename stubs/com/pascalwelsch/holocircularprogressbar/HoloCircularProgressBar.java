// Stand-in for the HoloCircularProgressBar view (never published to a registry): a ring whose arc
// shows progress (0..1) over a background ring, with an optional marker line at markerProgress and an
// optional round thumb at the end of the arc. setProgress/getProgress make "progress" animatable.
package com.pascalwelsch.holocircularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HoloCircularProgressBar extends View {

    private float mProgress;
    private float mMarkerProgress;
    private boolean mMarkerEnabled;
    private boolean mThumbEnabled = true;
    private int mWheelSize;
    private int mBackgroundWheelSize;
    private int mProgressColor = 0xFF33B5E5;
    private int mProgressBackgroundColor = 0xFFD3D3D3;
    /** Where the arc starts, in degrees clockwise from 3 o'clock (270 = top). */
    private int mStartAngle = 270;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWheelSize = (int) (10 * context.getResources().getDisplayMetrics().density);
        mBackgroundWheelSize = mWheelSize;
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    public void setMarkerProgress(float markerProgress) {
        mMarkerProgress = markerProgress;
        invalidate();
    }

    public void setMarkerEnabled(boolean enabled) {
        mMarkerEnabled = enabled;
        invalidate();
    }

    public void setThumbEnabled(boolean enabled) {
        mThumbEnabled = enabled;
        invalidate();
    }

    /** Width in px of the progress ring. */
    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        invalidate();
    }

    /** Width in px of the background ring. */
    public void setProgressBackgroundWheelSize(int wheelSize) {
        mBackgroundWheelSize = wheelSize;
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        mProgressBackgroundColor = color;
        invalidate();
    }

    /** Start of the arc in degrees clockwise from 3 o'clock (90 = bottom, 270 = top). */
    public void setmStartProgress(int startAngle) {
        mStartAngle = startAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = Math.max(mWheelSize, mBackgroundWheelSize);
        float radius = (size - stroke) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBackgroundWheelSize);
        mPaint.setColor(mProgressBackgroundColor);
        canvas.drawArc(mOval, 0, 360, false, mPaint);

        float sweep = 360f * Math.max(0f, Math.min(1f, mProgress));
        mPaint.setStrokeWidth(mWheelSize);
        mPaint.setColor(mProgressColor);
        canvas.drawArc(mOval, mStartAngle, sweep, false, mPaint);

        if (mMarkerEnabled) {
            double angle = Math.toRadians(mStartAngle + 360f * Math.max(0f, Math.min(1f, mMarkerProgress)));
            float inner = radius - stroke;
            float outer = radius + stroke;
            mPaint.setStrokeWidth(Math.max(2f, stroke / 4f));
            canvas.drawLine(cx + (float) Math.cos(angle) * inner, cy + (float) Math.sin(angle) * inner,
                    cx + (float) Math.cos(angle) * outer, cy + (float) Math.sin(angle) * outer, mPaint);
        }
        if (mThumbEnabled) {
            double angle = Math.toRadians(mStartAngle + sweep);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx + (float) Math.cos(angle) * radius, cy + (float) Math.sin(angle) * radius, mWheelSize, mPaint);
        }
    }
}
