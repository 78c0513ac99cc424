// Stand-in for the zaaach TopRightMenu library (not served by any registry): a popup list of text
// entries shown below an anchor view. Tapping an entry closes the popup and calls the listener
// with the entry's position; dimBackground(true) dims the activity while the popup is open.
package com.zaaach.toprightmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TopRightMenu {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    private final Activity mActivity;
    private final List<MenuItem> mMenuItems = new ArrayList<MenuItem>();
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mDimBackground = true;
    private boolean mNeedAnimationStyle = true;
    private int mAnimationStyle;
    private OnMenuItemClickListener mListener;
    private PopupWindow mPopupWindow;

    public TopRightMenu(Activity activity) {
        mActivity = activity;
    }

    public TopRightMenu setWidth(int width) {
        mWidth = width;
        return this;
    }

    public TopRightMenu setHeight(int height) {
        mHeight = height;
        return this;
    }

    /** Entries here have text only, so there is no icon to show either way. */
    public TopRightMenu showIcon(boolean show) {
        // The argument is ignored here. In the library, true draws each entry's icon beside its
        // text.
        return this;
    }

    public TopRightMenu dimBackground(boolean dim) {
        mDimBackground = dim;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean need) {
        mNeedAnimationStyle = need;
        return this;
    }

    public TopRightMenu setAnimationStyle(int style) {
        mAnimationStyle = style;
        return this;
    }

    /** Adds the entries to the menu; an entry object that is already in the menu is not added again. */
    public TopRightMenu addMenuList(List<MenuItem> items) {
        for (MenuItem item : items) {
            if (!mMenuItems.contains(item)) {
                mMenuItems.add(item);
            }
        }
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public TopRightMenu showAsDropDown(View anchor) {
        float density = mActivity.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout list = new LinearLayout(mActivity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < mMenuItems.size(); i++) {
            final int position = i;
            TextView entry = new TextView(mActivity);
            entry.setText(mMenuItems.get(i).getText());
            entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            entry.setTextColor(0xFF333333);
            entry.setPadding(pad, pad, pad, pad);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    if (mListener != null) {
                        mListener.onMenuItemClick(position);
                    }
                }
            });
            list.addView(entry, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView content = new ScrollView(mActivity);
        content.addView(list);

        mPopupWindow = new PopupWindow(content, mWidth, mHeight, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setOutsideTouchable(true);
        if (mNeedAnimationStyle && mAnimationStyle != 0) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        if (mDimBackground) {
            setWindowAlpha(0.7f);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        }
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }
}
