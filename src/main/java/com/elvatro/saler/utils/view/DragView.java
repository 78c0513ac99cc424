/*
 * Lets a floating button be dragged inside its parent and tells a tap apart from a drag. The touch
 * point is recorded on down. Movement within the system touch slop still counts as a tap, while
 * the first move beyond it starts a drag that shifts the view by translation, clamped to the
 * parent. On up, a drag ends with a short slide to the nearer horizontal edge and a tap calls the
 * listener; on cancel only the slide happens.
 */
package com.elvatro.saler.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮按钮容器（签到悬浮窗）：按住拖动时跟随手指（不超出父布局），松手后贴到较近的左边或右边；
 * 没有拖动的点按回调onDragViewClick。它自己处理所有触摸，子View（图片）不会收到点击。
 */
public class DragView extends FrameLayout {

    public interface onDragViewClickListener {
        void onDragViewClick();
    }

    private onDragViewClickListener mListener;
    private final int mTouchSlop;
    private float mDownRawX, mDownRawY;
    private float mDownTranslationX, mDownTranslationY;
    private boolean mDragging;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Touch slop in pixels for this display; moves up to this distance from the down point
        // still count as a tap.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setOnDragViewClickListener(onDragViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true claims every touch for this container, so children never receive touch
        // events and only this view decides between tap and drag.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during the drag,
                // and view-local coordinates would shift under the finger.
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownTranslationX = getTranslationX();
                mDownTranslationY = getTranslationY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                if (!mDragging && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Offsets are measured from the down point, not from the previous move, so the
                    // slop distance is not lost: with a finger 20px to the right, the translation
                    // becomes start + 20.
                    moveTo(mDownTranslationX + dx, mDownTranslationY + dy);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    stickToSide();
                } else if (mListener != null) {
                    mListener.onDragViewClick();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    stickToSide();
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * 以平移量移动，限制在父布局内
     */
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        if (parent != null) {
            // Bounds keep the view inside the parent: with left 100, right 160 and parent width
            // 400, translation X is clamped to -100..240.
            float minX = -getLeft();
            float maxX = parent.getWidth() - getRight();
            float minY = -getTop();
            float maxY = parent.getHeight() - getBottom();
            translationX = Math.max(minX, Math.min(maxX, translationX));
            translationY = Math.max(minY, Math.min(maxY, translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }

    /**
     * 贴到较近的一边
     */
    private void stickToSide() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float centerX = getLeft() + getTranslationX() + getWidth() / 2f;
        // Only X is animated, to the parent's left or right edge; Y stays where the drag left it.
        float targetX = centerX < parent.getWidth() / 2f ? -getLeft() : parent.getWidth() - getRight();
        animate().translationX(targetX).setDuration(200).start();
    }
}
