// Stand-in for the chart library's ColorTemplate (not served by any registry): ready-made colour
// sets for data sets and a parser for "#RRGGBB" strings. The sets are this stand-in's own picks.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 230, 160), Color.rgb(255, 245, 150), Color.rgb(255, 210, 150),
            Color.rgb(150, 215, 240), Color.rgb(255, 160, 160)
    };
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(220, 60, 110), Color.rgb(250, 150, 30), Color.rgb(245, 210, 40),
            Color.rgb(100, 200, 130), Color.rgb(50, 150, 220)
    };
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(190, 40, 50), Color.rgb(245, 100, 20), Color.rgb(240, 190, 20),
            Color.rgb(100, 170, 50), Color.rgb(30, 110, 180)
    };
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(205, 230, 235), Color.rgb(150, 200, 210), Color.rgb(115, 170, 185),
            Color.rgb(120, 150, 170), Color.rgb(40, 90, 120)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(70, 110, 160), Color.rgb(220, 150, 150), Color.rgb(150, 190, 120),
            Color.rgb(190, 160, 210), Color.rgb(140, 200, 200)
    };

    /** The platform's holo blue. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }

    /** "#RRGGBB" (or "RRGGBB") as an opaque colour. */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return Color.rgb((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);
    }
}
