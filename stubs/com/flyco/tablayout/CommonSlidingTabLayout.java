// Stand-in for the CommonSlidingTabLayout of the FlycoTabLayout fork the app used (not served by
// any registry): a horizontally scrolling row of text tabs with an indicator line under the current
// tab. Tapping a tab makes it current and calls the OnTabSelectListener; setCurrentTab does not.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonSlidingTabLayout extends HorizontalScrollView {

    private final TabStrip mStrip;

    public CommonSlidingTabLayout(Context context) {
        this(context, null);
    }

    public CommonSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new TabStrip(context, TabStrip.STYLE_SLIDING);
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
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
}
