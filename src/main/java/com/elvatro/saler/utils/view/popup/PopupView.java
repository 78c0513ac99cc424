/*
 * PopupWindow that closes on an outside touch or the back key, with setOnDismiss as a shorthand
 * for its dismiss listener.
 */
package com.elvatro.saler.utils.view.popup;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 下拉弹出框：点外面或返回键关闭
 */
public class PopupView extends PopupWindow {

    public PopupView(Context context) {
        super(context);
        // Focus lets the window receive the back key.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * 关闭时回调
     */
    public void setOnDismiss(OnDismissListener listener) {
        setOnDismissListener(listener);
    }
}
