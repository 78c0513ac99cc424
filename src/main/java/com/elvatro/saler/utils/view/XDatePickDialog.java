/*
 * Thin DatePickerDialog subclass: its constructors pass the listener, the initial date and an
 * optional theme straight to the platform dialog, and its only change in behaviour is the empty
 * onStop below.
 */
package com.elvatro.saler.utils.view;

import android.app.DatePickerDialog;
import android.content.Context;

public class XDatePickDialog extends DatePickerDialog {
    /**
     * monthOfYear is zero-based, as in DatePickerDialog, so January is 0.
     */
    public XDatePickDialog(Context context,OnDateSetListener listener,int year,int monthOfYear,int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);

    }

    public XDatePickDialog(Context context,int theme,OnDateSetListener listener,int year,int monthOfYear,int dayOfMonth) {
        super(context, theme,listener, year, monthOfYear, dayOfMonth);
    }
    // 空实现，不执行父类的 onStop 处理
    @Override
    protected void onStop() {
    }
}
