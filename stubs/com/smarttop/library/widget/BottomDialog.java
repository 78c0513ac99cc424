// Stand-in for the smarttop address-selector library's BottomDialog (not served by any registry): a
// dialog at the bottom of the screen holding an AddressSelector. On show it asks the app for the
// first list if none has been loaded; lists reach it through getHandler() (what = level 0..3,
// obj = List<WheelCode>). It keeps its lists and picks between showings.
package com.smarttop.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.smarttop.library.utils.Dev;

public class BottomDialog extends Dialog {

    private final AddressSelector mSelector;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSelector = new AddressSelector(context);
        setContentView(mSelector.getView());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, Dev.dp2px(context, 320));
        }
    }

    @Override
    public void show() {
        mSelector.requestFirstListIfEmpty();
        super.show();
    }

    public Handler getHandler() {
        return mSelector.getHandler();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mSelector.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        mSelector.setOnDialogCloseListener(listener);
    }

    public void setSelectorAreaPositionListener(AddressSelector.onSelectorAreaPositionListener listener) {
        mSelector.setSelectorAreaPositionListener(listener);
    }

    public void setTextSize(float textSize) {
        mSelector.setTextSize(textSize);
    }

    public void setTextSelectedColor(int colorRes) {
        mSelector.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        mSelector.setTextUnSelectedColor(colorRes);
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        mSelector.setIndicatorBackgroundColor(colorRes);
    }
}
