// Stand-in for the chart library's CombinedData (not served by any registry): line data and bar data
// shown together; its data sets are both's.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private LineData lineData;
    private BarData barData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        this.lineData = data;
        rebuild();
    }

    public void setData(BarData data) {
        this.barData = data;
        rebuild();
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    private void rebuild() {
        dataSets.clear();
        if (lineData != null) {
            dataSets.addAll(lineData.getDataSets());
        }
        if (barData != null) {
            dataSets.addAll(barData.getDataSets());
        }
    }
}
