// Stand-in for FlycoTabLayout's CommonTabLayout (the library is not served by any registry): a row
// of equal-width text tabs with an indicator line under the current tab. Tapping a tab makes it
// current and calls the OnTabSelectListener; setCurrentTab does not call it.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private final TabStrip mStrip;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrip = new TabStrip(context, TabStrip.STYLE_COMMON);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mStrip.setTabs(tabEntities);
    }

    public void setCurrentTab(int currentTab) {
        mStrip.setCurrentTab(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mStrip.setOnTabSelectListener(listener);
    }

    public void setIndicatorVisibility(boolean visible) {
        mStrip.setIndicatorVisibility(visible);
    }

    /**
     * Makes these tabs untappable and returns the current tab afterwards: when the current tab was
     * one of them, the nearest tappable tab before it (or else after it), chosen without calling
     * the listener.
     */
    public int setUnSelectableTab(int[] positions) {
        return mStrip.setUnSelectableTab(positions);
    }

    /** Makes all tabs tappable again and makes this tab current (without calling the listener). */
    public void resetSelectable(int currentTab) {
        mStrip.resetSelectable(currentTab);
    }
}
