/*
 * Builds one row per menu entry from a layout resource and reports taps to a listener with the
 * row's position and its entry. setOptionMenus copies the list, drops the old rows and inflates
 * new ones. The listener is read at tap time, so it may be set before or after the rows are built.
 */
package com.elvatro.saler.utils.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单列表：每个菜单项用itemLayout生成一行（根View是TextView，或含有@android:id/text1的TextView），
 * 点击一行回调OnOptionMenuClickListener
 */
public class OptionMenuView extends LinearLayout {

    public interface OnOptionMenuClickListener {
        /**
         * @return 是否已处理
         */
        boolean onOptionMenuClick(int position, OptionMenu menu);
    }

    private final int itemLayout;
    private final List<OptionMenu> optionMenus = new ArrayList<>();
    private OnOptionMenuClickListener listener;

    public OptionMenuView(Context context, int itemLayout) {
        super(context);
        this.itemLayout = itemLayout;
    }

    public void setOnOptionMenuClickListener(OnOptionMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * 替换菜单项并重新生成各行
     */
    public void setOptionMenus(List<OptionMenu> menus) {
        optionMenus.clear();
        // The entries are copied into this view's own list, so later changes to the caller's list
        // do not affect rows already built.
        optionMenus.addAll(menus);
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < optionMenus.size(); i++) {
            final int position = i;
            final OptionMenu menu = optionMenus.get(i);
            // Inflated with this view as parent but not attached, so the layout's LinearLayout
            // parameters are kept; the row is added explicitly below.
            View item = inflater.inflate(itemLayout, this, false);
            TextView title = item instanceof TextView ? (TextView) item : (TextView) item.findViewById(android.R.id.text1);
            title.setText(menu.getTitle());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOptionMenuClick(position, menu);
                    }
                }
            });
            addView(item);
        }
    }
}
