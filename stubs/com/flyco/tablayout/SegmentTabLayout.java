// Stand-in for FlycoTabLayout's SegmentTabLayout (the library is not served by any registry): a
// segmented control of text tabs in a rounded outline, the current one filled. Tapping a tab makes
// it current and calls the OnTabSelectListener; setCurrentTab does not call it.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SegmentTabLayout extends FrameLayout {

    private final TabStrip mStrip;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrip = new TabStrip(context, TabStrip.STYLE_SEGMENT);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(String[] titles) {
        List<CustomTabEntity> entities = new ArrayList<CustomTabEntity>();
        for (String title : titles) {
            entities.add(TabStrip.titleOnly(title));
        }
        mStrip.setTabs(entities);
    }

    public void setCurrentTab(int currentTab) {
        mStrip.setCurrentTab(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mStrip.setOnTabSelectListener(listener);
    }
}
