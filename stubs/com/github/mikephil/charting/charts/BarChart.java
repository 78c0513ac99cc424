// Stand-in for the chart library's BarChart (not served by any registry): a bar per entry (stacked
// bars in their levels' colours), with its value above or inside its top.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    /** The stand-in draws no bar shadows; the flag is kept as given. */
    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    /** True: the x range reaches the outer edges of the first and last bars. */
    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
    }

    @Override
    protected BarData barData() {
        return data;
    }
}
