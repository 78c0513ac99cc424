// Stand-in for the zhy flowlayout library's TagFlowLayout (not served by any registry): shows the
// adapter's tags in wrapping rows. Tapping a tag toggles its selection (the tag view's selected and
// activated states) and then calls the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private final Set<Integer> mSelectedView = new HashSet<Integer>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.attach(this);
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
        applySelection(adapter.getPreCheckedList());
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /** Positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<Integer>(mSelectedView);
    }

    void applySelection(Set<Integer> positions) {
        mSelectedView.clear();
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = positions.contains(i);
            if (selected) {
                mSelectedView.add(i);
            }
            setChecked(getChildAt(i), selected);
        }
    }

    /**
     * Any number of tags can be selected here. The library's max_select attribute, which caps that
     * number, is not read.
     */
    private void toggle(int position) {
        boolean selected = !mSelectedView.contains(position);
        if (selected) {
            mSelectedView.add(position);
        } else {
            mSelectedView.remove(position);
        }
        setChecked(getChildAt(position), selected);
    }

    /**
     * The library shows a checked tag through the checked state of a wrapper around the tag view.
     * This stub uses the tag view's own selected and activated states instead.
     */
    private static void setChecked(View view, boolean checked) {
        view.setSelected(checked);
        view.setActivated(checked);
    }
}
