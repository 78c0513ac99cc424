// Stand-in for the lvr RecyclerView library's BaseViewHolder (not served by any registry): a row
// holder that finds and caches the row's child views and sets text on them.
package com.lvr.library.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** The child view with this id (looked up once, then cached). */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /** Shows the number itself (callers pass values such as a health index, not string ids). */
    public BaseViewHolder setText(int viewId, int value) {
        TextView tv = getView(viewId);
        tv.setText(String.valueOf(value));
        return this;
    }

    /** Shows the number itself, e.g. 12.5 as "12.5". */
    public BaseViewHolder setText(int viewId, double value) {
        TextView tv = getView(viewId);
        tv.setText(String.valueOf(value));
        return this;
    }

    /** Sets the text of a button in the row and returns the button. */
    public TextView setBtText(int viewId, CharSequence text) {
        TextView button = getView(viewId);
        button.setText(text);
        return button;
    }
}
