// Stand-in for the zhy flowlayout library's TagAdapter (not served by any registry): makes one tag
// view per item and holds the positions to show as selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPositions = new HashSet<Integer>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Shows exactly these positions as selected. */
    public void setSelectedList(Set<Integer> positions) {
        mCheckedPositions.clear();
        if (positions != null) {
            mCheckedPositions.addAll(positions);
        }
        if (mLayout != null) {
            mLayout.applySelection(mCheckedPositions);
        }
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPositions;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
