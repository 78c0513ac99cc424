// Stand-in for the chart library's ValueFormatter (not served by any registry): turns a value into
// the text a chart draws for it (axis labels and values). Subclasses override getFormattedValue;
// the default writes the number with at most two decimals. A null text is not drawn.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return new DecimalFormat("0.##").format(value);
    }
}
