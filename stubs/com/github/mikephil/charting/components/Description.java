// Stand-in for the chart library's Description (not served by any registry): a text drawn in the
// chart's bottom right corner when enabled. It starts empty.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";

    public String getText() {
        return text;
    }
}
