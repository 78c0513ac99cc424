// Stand-in for the chart library's Chart (not served by any registry): the base of every chart
// view. It keeps the data it is given (getData) and draws it in onDraw; with no data it writes the
// no-data text. Animations are not played: the figures are drawn at once. A tap picks a value and
// reports it to the OnChartValueSelectedListener; the picked value is highlighted and gets the
// marker, if one is set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Base chart view: it stores the data, paints either the no-data text or the subclass's drawChart
 * output followed by the description, reports tap picks to the listener, and lays out its own
 * legend of colour squares and labels in rows sized from the legend's text settings.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available";
    private OnChartValueSelectedListener selectionListener;
    private IMarker marker;
    protected Highlight[] highlighted;
    private boolean highlightPerTapEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    protected float extraLeftOffset;
    protected float extraTopOffset;
    protected float extraRightOffset;
    protected float extraBottomOffset;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueFormatter defaultFormatter = new ValueFormatter() {
    };

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        this.highlighted = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Re-reads the data after its entries changed. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    /** Highlights these values (null: none) without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        this.highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    /** The stand-in does not fling, so this only keeps the value. */
    public void setDragDecelerationFrictionCoef(float coef) {
        // The library clamps the coefficient to the range 0 to 0.999, so a value below 0 becomes 0
        // and a value of 1 or more becomes 0.999; this stub stores any value unchanged, so 1.5
        // stays 1.5.
        this.dragDecelerationFrictionCoef = coef;
    }

    /** Extra room around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        // The library converts each offset from dp to pixels as it stores it; this stub keeps the
        // raw dp numbers, so an offset of 10 stays 10 here.
        this.extraLeftOffset = left;
        this.extraTopOffset = top;
        this.extraRightOffset = right;
        this.extraBottomOffset = bottom;
        invalidate();
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /** Draws the figures at once (no animation). */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** Draws the figures at once (no animation). */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** Draws the figures at once (no animation). */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    /** Draws the figures at once (no animation). */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The library shows the no-data text only when the data is null; this stub also shows it
        // for data that has zero entries.
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setColor(Color.rgb(247, 189, 51));
                textPaint.setTextSize(dp(12));
                textPaint.setTypeface(null);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        drawChart(canvas);
        if (description.isEnabled() && !description.getText().isEmpty()) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(dp(description.getTextSize()));
            textPaint.setTypeface(description.getTypeface());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - dp(4), getHeight() - dp(4), textPaint);
        }
    }

    protected abstract void drawChart(Canvas canvas);

    /**
     * Makes a value the picked one (null: none) as a tap does, telling the listener. Picking the
     * value that is already picked picks none.
     */
    protected void selectByTouch(Highlight h, Entry e) {
        if (h != null && highlighted != null && highlighted[0].getDataSetIndex() == h.getDataSetIndex()
                && highlighted[0].getX() == h.getX() && highlighted[0].getY() == h.getY()) {
            h = null;
        }
        highlighted = h == null ? null : new Highlight[]{h};
        invalidate();
        if (selectionListener != null) {
            if (h == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, h);
            }
        }
    }

    /** The text of a value: the data set's formatter, else a plain number. */
    protected String formatValue(IDataSet<?> set, float value) {
        ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : defaultFormatter;
        return formatter.getFormattedValue(value);
    }

    protected void drawMarker(Canvas canvas, Entry e, Highlight h, float x, float y) {
        if (marker != null) {
            marker.refreshContent(e, h);
            marker.draw(canvas, x, y);
        }
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    // ---- legend ----

    /** One legend line item: a colour square and a label. */
    protected static final class LegendItem {
        final int color;
        final String label;

        LegendItem(int color, String label) {
            this.color = color;
            this.label = label;
        }
    }

    protected List<LegendItem> legendItems() {
        List<LegendItem> items = new ArrayList<>();
        for (Object o : data.getDataSets()) {
            IDataSet<?> set = (IDataSet<?>) o;
            if (set instanceof PieDataSet) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    String label = ((PieEntry) set.getEntryForIndex(i)).getLabel();
                    if (label != null && !label.isEmpty()) {
                        items.add(new LegendItem(set.getColor(i), label));
                    }
                }
            } else if (set instanceof BarDataSet && ((BarDataSet) set).isStacked()
                    && ((BarDataSet) set).getStackLabels().length > 0) {
                String[] labels = ((BarDataSet) set).getStackLabels();
                for (int i = 0; i < labels.length; i++) {
                    items.add(new LegendItem(set.getColor(i), labels[i]));
                }
            } else if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                items.add(new LegendItem(set.getColor(0), set.getLabel()));
            }
        }
        return items;
    }

    /** Rows of legend items for a width; each row is a list of items. */
    protected List<List<LegendItem>> legendRows(float width) {
        List<List<LegendItem>> rows = new ArrayList<>();
        if (!legend.isEnabled() || data == null) {
            return rows;
        }
        setLegendText();
        List<LegendItem> current = new ArrayList<>();
        float used = 0f;
        for (LegendItem item : legendItems()) {
            float w = legendItemWidth(item);
            boolean newRow = legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                    || (legend.isWordWrapEnabled() && !current.isEmpty() && used + w > width);
            if (newRow && !current.isEmpty()) {
                rows.add(current);
                current = new ArrayList<>();
                used = 0f;
            }
            current.add(item);
            used += w;
        }
        if (!current.isEmpty()) {
            rows.add(current);
        }
        return rows;
    }

    /** Height the legend rows take, padding included. */
    protected float legendHeight(List<List<LegendItem>> rows) {
        if (rows.isEmpty()) {
            return 0f;
        }
        setLegendText();
        return rows.size() * legendLineHeight() + dp(6);
    }

    /** Draws the rows in the band from top to top + legendHeight, across the view's width. */
    protected void drawLegend(Canvas canvas, List<List<LegendItem>> rows, float top) {
        setLegendText();
        float lineHeight = legendLineHeight();
        float formSize = dp(8);
        float y = top + dp(3);
        for (List<LegendItem> row : rows) {
            float rowWidth = 0f;
            for (LegendItem item : row) {
                rowWidth += legendItemWidth(item);
            }
            float x;
            switch (legend.getHorizontalAlignment()) {
                case CENTER:
                    x = (getWidth() - rowWidth) / 2f;
                    break;
                case RIGHT:
                    x = getWidth() - rowWidth - dp(4);
                    break;
                default:
                    x = dp(4);
                    break;
            }
            float centerY = y + lineHeight / 2f;
            for (LegendItem item : row) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(item.color);
                canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, paint);
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(item.label, x + formSize + dp(4), centerY - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
                x += legendItemWidth(item);
            }
            y += lineHeight;
        }
    }

    private void setLegendText() {
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextSize(dp(legend.getTextSize() + 1f));
        textPaint.setTypeface(legend.getTypeface());
    }

    private float legendItemWidth(LegendItem item) {
        return dp(8) + dp(4) + textPaint.measureText(item.label) + dp(10);
    }

    private float legendLineHeight() {
        return textPaint.descent() - textPaint.ascent() + dp(3);
    }
}
