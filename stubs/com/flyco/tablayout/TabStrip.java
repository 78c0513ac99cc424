// Part of the stand-in for FlycoTabLayout (the library is not served by any registry): the row of
// tab TextViews shared by CommonTabLayout, SegmentTabLayout and CommonSlidingTabLayout. Tapping a
// tab makes it current and calls the listener; setCurrentTab does not call it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

class TabStrip extends LinearLayout {

    static final int STYLE_COMMON = 0;
    static final int STYLE_SEGMENT = 1;
    static final int STYLE_SLIDING = 2;

    /**
     * These colours are fixed, and no tl_ attribute in the layout XML changes them, whereas
     * FlycoTabLayout reads its text, indicator and segment colours from such attributes.
     */
    private static final int COLOR_SELECTED = 0xFF2485FF;
    private static final int COLOR_UNSELECTED = 0xFF666666;
    private static final int COLOR_UNSELECTABLE = 0xFFCCCCCC;

    private final int mStyle;
    private final float mDensity;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<TextView> mTabs = new ArrayList<TextView>();
    private final List<CustomTabEntity> mEntities = new ArrayList<CustomTabEntity>();
    private boolean[] mUnselectable = new boolean[0];
    private int mCurrentTab;
    private boolean mIndicatorVisible = true;
    private OnTabSelectListener mListener;

    TabStrip(Context context, int style) {
        super(context);
        mStyle = style;
        mDensity = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(COLOR_SELECTED);
        if (style == STYLE_SEGMENT) {
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(4 * mDensity);
            border.setStroke(Math.max(1, (int) mDensity), COLOR_SELECTED);
            setBackground(border);
        }
    }

    /**
     * An empty list is taken here and leaves a strip with no tabs, whereas FlycoTabLayout's
     * CommonTabLayout and SegmentTabLayout throw an IllegalStateException for null or empty tab
     * data.
     */
    void setTabs(List<? extends CustomTabEntity> entities) {
        mEntities.clear();
        mEntities.addAll(entities);
        removeAllViews();
        mTabs.clear();
        mUnselectable = new boolean[entities.size()];
        for (int i = 0; i < entities.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(entities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setSingleLine(true);
            int pad = (int) (12 * mDensity);
            tab.setPadding(pad, (int) (8 * mDensity), pad, (int) (8 * mDensity));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            LayoutParams lp = mStyle == STYLE_SLIDING
                    ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            addView(tab, lp);
            mTabs.add(tab);
        }
        if (mCurrentTab >= mTabs.size()) {
            mCurrentTab = 0;
        }
        updateTabs();
    }

    private void onTabClicked(int position) {
        if (mUnselectable[position]) {
            return;
        }
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    void setCurrentTab(int position) {
        mCurrentTab = position;
        updateTabs();
    }

    void setIndicatorVisibility(boolean visible) {
        mIndicatorVisible = visible;
        invalidate();
    }

    /**
     * Makes these tabs untappable. If the current tab is one of them, the nearest selectable tab
     * before it (or else after it) becomes current, without calling the listener.
     */
    int setUnSelectableTab(int[] positions) {
        for (int p : positions) {
            if (p >= 0 && p < mUnselectable.length) {
                mUnselectable[p] = true;
            }
        }
        if (mCurrentTab < mUnselectable.length && mUnselectable[mCurrentTab]) {
            int target = -1;
            for (int i = mCurrentTab - 1; i >= 0 && target < 0; i--) {
                if (!mUnselectable[i]) {
                    target = i;
                }
            }
            for (int i = mCurrentTab + 1; i < mUnselectable.length && target < 0; i++) {
                if (!mUnselectable[i]) {
                    target = i;
                }
            }
            if (target >= 0) {
                mCurrentTab = target;
            }
        }
        updateTabs();
        return mCurrentTab;
    }

    /** Makes every tab tappable again and makes this tab current (without calling the listener). */
    void resetSelectable(int position) {
        mUnselectable = new boolean[mTabs.size()];
        setCurrentTab(position);
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = mTabs.get(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            if (mStyle == STYLE_SEGMENT) {
                tab.setTextColor(selected ? 0xFFFFFFFF : COLOR_SELECTED);
                tab.setBackgroundColor(selected ? COLOR_SELECTED : 0x00000000);
            } else {
                tab.setTextColor(mUnselectable[i] ? COLOR_UNSELECTABLE : (selected ? COLOR_SELECTED : COLOR_UNSELECTED));
            }
            CustomTabEntity entity = mEntities.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mStyle == STYLE_SEGMENT || !mIndicatorVisible || mCurrentTab >= mTabs.size()) {
            return;
        }
        TextView tab = mTabs.get(mCurrentTab);
        float height = 2 * mDensity;
        float inset = tab.getPaddingLeft();
        canvas.drawRect(tab.getLeft() + inset, getHeight() - height, tab.getRight() - inset, getHeight(), mIndicatorPaint);
    }

    /** A tab entity with a title and no icons, for the String[] data of SegmentTabLayout. */
    static CustomTabEntity titleOnly(final String title) {
        return new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return title;
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }
}
