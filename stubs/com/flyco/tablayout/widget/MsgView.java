// Stand-in for FlycoTabLayout's MsgView (the library is not served by any registry): a small text
// badge on a rounded red background with an optional white outline.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class MsgView extends TextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground.setColor(0xFFFD481F);
        mBackground.setCornerRadius(100 * context.getResources().getDisplayMetrics().density);
        setTextColor(0xFFFFFFFF);
        setBackground(mBackground);
    }

    /** Width in px of the white outline around the badge (0 for none). */
    public void setStrokeWidth(int strokeWidth) {
        mBackground.setStroke(strokeWidth, 0xFFFFFFFF);
        invalidate();
    }
}
