// Stand-in for the chart library's IBarDataSet (not served by any registry): a data set a bar chart
// draws.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
