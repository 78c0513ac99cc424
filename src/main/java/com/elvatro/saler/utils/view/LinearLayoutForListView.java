/*
 * Shows every row of a BaseAdapter in a vertical LinearLayout, so the list measures to its full
 * height inside a scroll container. setAdapter only stores the adapter. Rows appear when
 * bindLinearLayout runs, which discards the old rows and asks the adapter for a fresh view for
 * each position.
 */
package com.elvatro.saler.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 用LinearLayout竖排显示适配器的所有行（放在ScrollView里用，不复用行）。
 * 数据变化后要再调用bindLinearLayout才会重新生成行。
 */
public class LinearLayoutForListView extends LinearLayout {

    private BaseAdapter adapter;

    public LinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 按适配器当前的数据重新生成所有行
     */
    public void bindLinearLayout() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(adapter.getView(i, null, this));
        }
    }
}
