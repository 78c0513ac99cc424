// Stand-in for the bm PhotoView library (not served by any registry): an ImageView that, once
// enable() is called, zooms with two fingers, pans the zoomed image with one finger and goes back
// to the fitted image on a double tap. A single tap is a click.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private boolean mEnabled;
    private final Matrix mMatrix = new Matrix();
    private final Matrix mBaseMatrix = new Matrix();
    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                startMatrixMode();
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
                factor = target / mScale;
                mScale = target;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale > 1f) {
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(mMatrix);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** Turns on zooming and panning by touch. */
    public void enable() {
        mEnabled = true;
    }

    /** Switches from the fitted drawing to a matrix, starting from what is on screen. */
    private void startMatrixMode() {
        if (getScaleType() != ScaleType.MATRIX) {
            mBaseMatrix.set(getImageMatrix());
            mMatrix.set(mBaseMatrix);
            mScale = 1f;
            setScaleType(ScaleType.MATRIX);
        }
    }

    private void resetZoom() {
        if (getScaleType() == ScaleType.MATRIX) {
            mScale = 1f;
            mMatrix.set(mBaseMatrix);
            setImageMatrix(mMatrix);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (getScaleType() == ScaleType.MATRIX) {
            mScale = 1f;
            setScaleType(ScaleType.FIT_CENTER);
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
