// Stand-in for the chart library's ChartData (not served by any registry): the data sets a chart
// shows; value text settings given here apply to every set.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> dataSets;

    protected ChartData() {
        this.dataSets = new ArrayList<>();
    }

    protected ChartData(List<T> dataSets) {
        // The given list is copied, so later changes to the caller's list are not seen, unlike the
        // library, which keeps the list it is given.
        this.dataSets = dataSets != null ? new ArrayList<>(dataSets) : new ArrayList<T>();
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /**
     * A null set is added as it is, unlike the library, which ignores null and also takes the new
     * set into the data's ranges.
     */
    public void addDataSet(T dataSet) {
        dataSets.add(dataSet);
    }

    /** Re-reads the sets' ranges after their entries changed. */
    public void notifyDataChanged() {
        for (T set : dataSets) {
            set.calcMinMax();
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getXMin());
            }
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getXMax());
            }
        }
        return max;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : dataSets) {
            set.setValueFormatter(formatter);
        }
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        for (T set : dataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (T set : dataSets) {
            set.setValueTypeface(typeface);
        }
    }
}
