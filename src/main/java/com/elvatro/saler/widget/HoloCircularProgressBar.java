/*
 * Draws a square, ring-shaped progress indicator. onMeasure forces a square of the smaller
 * measured side. onDraw paints the full background ring, then the progress arc from the start
 * angle, then an optional tick across the ring at the start and an optional dot at the arc's end.
 * Every setter stores its value and calls invalidate, so the next draw uses it; getProgress and
 * setProgress form the "progress" property that ObjectAnimator drives. Shared paints are
 * reconfigured on each draw, so the order of drawing steps decides their stroke widths.
 */
package com.elvatro.saler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：底色整圆，进度为从起始角度顺时针画的弧，可在进度末端画一个圆点（thumb）、在起始处画一条刻度（marker）。
 * progress 为 0~1（超过1按满圈画）；起始角度 setmStartProgress 以画布角度计（0为3点钟方向，顺时针，默认-90即12点）；
 * setWheelSize 为圆环宽度（像素）。可用 ObjectAnimator 对 "progress" 做动画。
 */
public class HoloCircularProgressBar extends View {

    private float mProgress = 0f;
    private int mStartProgress = -90;
    private int mWheelSize;
    private int mProgressColor = Color.parseColor("#ff7b56");
    private int mProgressBackgroundColor = Color.parseColor("#EEEEEE");
    private boolean mThumbEnabled = true;
    private boolean mMarkerEnabled = true;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBounds = new RectF();

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default ring width is 10dp converted to pixels with the screen density.
        mWheelSize = (int) (10 * getResources().getDisplayMetrics().density);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mThumbPaint.setStyle(Paint.Style.FILL);
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        mProgress = progress;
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

    public void setThumbEnabled(boolean enabled) {
        mThumbEnabled = enabled;
        invalidate();
    }

    public void setMarkerEnabled(boolean enabled) {
        mMarkerEnabled = enabled;
        invalidate();
    }

    /**
     * 圆环宽度（像素）
     */
    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        invalidate();
    }

    /**
     * 进度起始的画布角度（0为3点钟方向，顺时针）
     */
    public void setmStartProgress(int startProgress) {
        mStartProgress = startProgress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Using the smaller side keeps the ring circular: a 300x200 measure becomes 200x200.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // 给圆点留出位置
        float inset = mWheelSize;
        // Insetting by one ring width lets the dot, whose radius is mWheelSize and which is
        // centred on the ring, just reach the view edge: size 200 and wheel 20 give radius 80, and
        // the dot reaches 100.
        float radius = size / 2f - inset;
        // A ring width of half the view or more leaves no room, so nothing is drawn.
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mCircleBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

        mBackgroundPaint.setStrokeWidth(mWheelSize);
        mBackgroundPaint.setColor(mProgressBackgroundColor);
        canvas.drawArc(mCircleBounds, 0, 360, false, mBackgroundPaint);

        // Progress is clamped to 0..1 before scaling: 0.25 gives a 90 degree sweep, so starting
        // from -90 the arc ends at 0 (3 o'clock), and 1.5 draws a full circle.
        float sweep = Math.max(0f, Math.min(1f, mProgress)) * 360f;
        mProgressPaint.setStrokeWidth(mWheelSize);
        mProgressPaint.setColor(mProgressColor);
        canvas.drawArc(mCircleBounds, mStartProgress, sweep, false, mProgressPaint);

        if (mMarkerEnabled) {
            double angle = Math.toRadians(mStartProgress);
            // The tick reaches one ring width inside and one ring width outside the ring's centre
            // line.
            float innerR = radius - mWheelSize;
            float outerR = radius + mWheelSize;
            // The progress paint is narrowed for the tick; the arc stays full width because its
            // stroke width is set again before the arc on every draw.
            mProgressPaint.setStrokeWidth(mWheelSize / 4f);
            canvas.drawLine(cx + (float) (innerR * Math.cos(angle)), cy + (float) (innerR * Math.sin(angle)),
                    cx + (float) (outerR * Math.cos(angle)), cy + (float) (outerR * Math.sin(angle)), mProgressPaint);
        }

        if (mThumbEnabled) {
            // The dot sits at start + sweep; cos and sin give canvas positions directly because y
            // grows downward, matching drawArc's clockwise angles.
            double angle = Math.toRadians(mStartProgress + sweep);
            mThumbPaint.setColor(mProgressColor);
            canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)),
                    mWheelSize, mThumbPaint);
        }
    }
}
