/*
 * Plain Dialog whose only constructor requires a theme resource, so each instance is styled by the
 * caller's theme.
 */
package com.elvatro.saler.utils.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 带主题的对话框
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
