// Stand-in for the smarttop address-selector library's Dev helper (not served by any registry).
package com.smarttop.library.utils;

import android.content.Context;

public class Dev {
    /** dp to px, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
