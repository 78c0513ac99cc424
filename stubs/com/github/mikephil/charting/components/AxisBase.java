// Stand-in for the chart library's AxisBase (not served by any registry): an axis's labels (how many,
// their formatter, a fixed minimum and maximum), its grid lines, its line and its limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private ValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum;
    private float axisMaximum;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private float axisLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    /**
     * This stub's grid colour is a fixed light grey with no setter. The library's defaults to
     * Color.GRAY and can be changed with setGridColor.
     */
    private int gridColor = Color.rgb(220, 220, 220);
    private DashPathEffect gridDashPathEffect;
    private boolean centerAxisLabels;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The formatter given, or a plain number formatter. */
    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            // With no formatter set, this stub falls back on ValueFormatter's own formatting. The
            // library instead uses a default axis formatter whose decimal places follow the
            // computed label step.
            valueFormatter = new ValueFormatter() {
            };
        }
        return valueFormatter;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** force: exactly count labels, evenly spaced from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, Math.min(25, count));
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public float getGranularity() {
        return granularity;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setAxisMinimum(float min) {
        this.customMinimum = true;
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.customMaximum = true;
        this.axisMaximum = max;
    }

    public boolean isAxisMinCustom() {
        return customMinimum;
    }

    public boolean isAxisMaxCustom() {
        return customMaximum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    protected void resetAxisMinimum() {
        this.customMinimum = false;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** In dp. */
    public void setAxisLineWidth(float width) {
        this.axisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public int getGridColor() {
        return gridColor;
    }

    /** Dashes and gaps in pixels. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    /** Labels between grid lines instead of on them. */
    public void setCenterAxisLabels(boolean enabled) {
        this.centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
