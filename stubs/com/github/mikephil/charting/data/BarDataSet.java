// Stand-in for the chart library's BarDataSet (not served by any registry): the bars of one set;
// stacked bars take one colour and one legend label per stack level.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private String[] stackLabels = new String[0];

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setStackLabels(String[] labels) {
        this.stackLabels = labels != null ? labels : new String[0];
    }

    public String[] getStackLabels() {
        return stackLabels;
    }

    public boolean isStacked() {
        for (int i = 0; i < getEntryCount(); i++) {
            if (getEntryForIndex(i).isStacked()) {
                return true;
            }
        }
        return false;
    }
}
