/*
 * A vertical picker view that draws adapter texts around a fixed center band and turns drags and
 * flings into a current index plus a leftover pixel offset. Touch moves call doScroll, which folds
 * the pixel position into currentItem and scrollingOffset, clamps at the first and last item, and
 * notifies listeners when the index changes. On release, a fast enough velocity starts a Scroller
 * fling; otherwise justify animates the leftover offset back to zero. computeScroll feeds each
 * frame's Scroller delta into the same doScroll, so drags, flings and snapping share one path, and
 * the flinging flag decides when a fling hands over to a snap.
 */
package com.elvatro.saler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.elvatro.saler.widget.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或快速滑动选择，松手后停在最近的一项；中间两条线之间是当前项。
 * 当前项每变化一次（拖动中经过一项、setCurrentItem改变）都会通知OnWheelChangedListener。
 */
public class WheelView extends View {

    /**
     * onMeasure asks for this many item heights, and onDraw draws this many rows plus one extra on
     * each side.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Length in milliseconds of the snap animation that justify starts.
     */
    private static final int JUSTIFY_DURATION = 200;

    /**
     * Null counts as zero items: touches are then ignored and onDraw draws only the two lines.
     */
    private ArrayWheelAdapter adapter;
    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * Index of the item nearest the center. setViewAdapter, setCurrentItem and doScroll's clamp
     * keep it within 0..count-1 whenever there are items.
     */
    private int currentItem = 0;
    /** 当前项中心相对控件中心的偏移（像素），拖动中在 -itemHeight/2 到 itemHeight/2 之间 */
    private int scrollingOffset = 0;

    /**
     * 40 dp in whole pixels; for example, density 2 gives 80 px. Scroll positions and row centers
     * are computed in multiples of it.
     */
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Scroller scroller;
    /**
     * Last Scroller Y seen by computeScroll. It is reset to 0 before each fling or snap because
     * both start at y 0, so the difference is the per-frame delta.
     */
    private int lastScrollY;
    /**
     * Set only while a fling runs, so computeScroll knows to snap once the fling stops or hits an
     * edge; justify clears it.
     */
    private boolean flinging;
    /**
     * Obtained on the first touch event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Fixed at construction, so every row in the wheel has the same height.
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Stops any animation, drops the offset and clamps currentItem into the new range without
     * notifying listeners. For example, index 7 becomes 2 with three new items, and 0 with none.
     */
    public void setViewAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        scrollingOffset = 0;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * requestLayout is needed because onMeasure derives the height from this count.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设为当前项（超出范围时取最近的一项），没有数据时不变
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        // Any running fling or snap stops and the offset is dropped, so the chosen item sits
        // exactly centered. Listeners hear only a real change of index.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Runs synchronously on the caller's thread. A single scroll step that jumps over several
     * items reports one change, from the old index to the new one.
     */
    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Wants visibleItems rows plus vertical padding, e.g. 5 × 80 px; resolveSize lets an exact
        // or smaller parent limit win.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // 当前项上下的两条线
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // One extra row on each side, so rows sliding in while the offset is nonzero are drawn.
        // For example, 5 visible items gives half 3, i.e. up to 7 rows.
        int half = visibleItems / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so this moves the baseline down by half the glyph height and centers
        // the text on itemCenter.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            // A positive scrollingOffset shifts every row down, toward later positions.
            float itemCenter = centerY + (i - currentItem) * itemHeight + scrollingOffset;
            // 离中心越远越淡
            float distance = Math.abs(itemCenter - centerY) / (itemHeight * (half + 0.5f));
            textPaint.setAlpha((int) (255 * Math.max(0.15f, 1 - distance)));
            canvas.drawText(adapter.getItemText(i), centerX, itemCenter + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed when the wheel is disabled or empty.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from intercepting the vertical drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch during a fling or snap freezes the wheel at its current offset.
                scroller.forceFinished(true);
                flinging = false;
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Dragging down gives a positive dy, which moves rows down and brings earlier
                // items to the center.
                doScroll((int) (y - lastTouchY));
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in px/s, capped at maxFlingVelocity. The tracker is read before it is
                // recycled, and the next gesture obtains a new one.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollY = 0;
                    flinging = true;
                    // The Scroller bounds are effectively unlimited; the wheel's ends are enforced
                    // by doScroll reporting blocked, which computeScroll turns into a snap.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    postInvalidateOnAnimation();
                } else {
                    // A slow release snaps straight to the nearest item.
                    justify();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 按像素滚动（向下为正，显示前面的项），到头或到尾时停住。返回是否被边界挡住。
     */
    private boolean doScroll(int dy) {
        int count = getItemsCount();
        // 当前中心在整列中的像素位置
        int position = currentItem * itemHeight - scrollingOffset - dy;
        int max = (count - 1) * itemHeight;
        boolean blocked = false;
        if (position < 0) {
            position = 0;
            blocked = true;
        } else if (position > max) {
            position = max;
            blocked = true;
        }
        // Rounds to the nearest item: (120 + 40) / 80 = 2, leaving an offset of 160 − 120 = 40.
        // Position 119 gives item 1 and offset −39, so the offset stays in (−h/2, h/2].
        int newItem = (position + itemHeight / 2) / itemHeight;
        // At a clamp, the position is an exact multiple of itemHeight, so the offset becomes 0.
        scrollingOffset = newItem * itemHeight - position;
        if (newItem != currentItem) {
            int old = currentItem;
            currentItem = newItem;
            notifyChangingListeners(old, newItem);
        }
        invalidate();
        return blocked;
    }

    /**
     * 停到最近的一项
     */
    private void justify() {
        flinging = false;
        // When the offset is already 0, nothing starts and computeScroll stays idle.
        if (scrollingOffset != 0) {
            lastScrollY = 0;
            // Scrolls by −offset over JUSTIFY_DURATION. For example, offset 30 scrolls by −30, so
            // doScroll's position grows by 30 and the offset reaches 0 without changing the item.
            scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            // A zero delta skips doScroll, so it cannot report blocked.
            boolean blocked = delta != 0 && doScroll(delta);
            // A fling that hits an end or runs out hands over to a snap. During a snap (flinging
            // false), frames keep being requested until the Scroller finishes.
            if (flinging && (blocked || scroller.isFinished())) {
                scroller.forceFinished(true);
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        } else if (flinging) {
            justify();
        }
    }
}
