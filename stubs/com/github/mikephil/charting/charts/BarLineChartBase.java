// Stand-in for the chart library's BarLineChartBase (not served by any registry): a chart on an x
// axis and two y axes, drawing bars and lines. The view port's x scale (getViewPortHandler) widens
// the data beyond the view; a horizontal drag then scrolls it, as do moveViewToAnimated and
// centerViewToAnimated (at once, not animated).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground;
    private int maxVisibleValueCount = 100;
    private boolean pinchZoom;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    protected boolean drawValueAboveBar = true;
    protected boolean fitBars;

    // Layout of the last draw.
    protected final RectF content = new RectF();
    protected float xMin;
    protected float xMax;
    private float leftMin;
    private float leftMax;
    private float rightMin;
    private float rightMax;
    private Float pendingLeftX;
    private Float pendingCenterX;

    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /** Values are written only while the chart shows fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    /** The stand-in has no pinch zoom; the flags are kept as given. */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /** The stand-in has no pinch zoom; the flags are kept as given. */
    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    /** The stand-in has no pinch zoom; the flag is kept as given. */
    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    /** Scrolls so the chart's left edge is at xValue. */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        // Unlike the library, which animates over duration and also brings yValue into view, this
        // only notes xValue: yValue, axis and duration go unused, and the next draw jumps the left
        // edge there.
        pendingLeftX = xValue;
        pendingCenterX = null;
        invalidate();
    }

    /** Scrolls so xValue is in the middle of the chart. */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        // As with moveViewToAnimated, only xValue counts and the jump happens at the next draw,
        // whereas the library animates and centres yValue too.
        pendingCenterX = xValue;
        pendingLeftX = null;
        invalidate();
    }

    // ---- what is drawn: subclasses name their line and bar sets ----

    protected List<ILineDataSet> lineSets() {
        return new ArrayList<>();
    }

    protected BarData barData() {
        return null;
    }

    protected void drawData(Canvas canvas) {
        drawBars(canvas);
        drawLines(canvas);
    }

    // ---- layout ----

    private float xToPx(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width() * viewPortHandler.getScaleX()
                + viewPortHandler.getTransX();
    }

    /**
     * y maps onto the content height with no scale or offset, so the chart never zooms or scrolls
     * vertically, while the library's view port also scales and moves along y.
     */
    private float yToPx(float y, YAxis.AxisDependency side) {
        float min = side == YAxis.AxisDependency.LEFT ? leftMin : rightMin;
        float max = side == YAxis.AxisDependency.LEFT ? leftMax : rightMax;
        return content.bottom - (y - min) / (max - min) * content.height();
    }

    private List<IDataSet<?>> allSets() {
        List<IDataSet<?>> sets = new ArrayList<>();
        for (Object o : data.getDataSets()) {
            sets.add((IDataSet<?>) o);
        }
        return sets;
    }

    private void computeRanges() {
        BarData bars = barData();
        float half = bars != null && fitBars ? bars.getBarWidth() / 2f : 0f;
        float dataXMin = data.getXMin() - half;
        float dataXMax = data.getXMax() + half;
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : dataXMin;
        xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : dataXMax;
        if (xMax <= xMin) {
            xMin -= 1f;
            xMax += 1f;
        }
        float[] left = yRange(axisLeft);
        float[] right = yRange(axisRight);
        leftMin = left[0];
        leftMax = left[1];
        rightMin = right[0];
        rightMax = right[1];
    }

    private float[] yRange(YAxis axis) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        List<IDataSet<?>> sets = allSets();
        boolean any = false;
        for (IDataSet<?> set : sets) {
            if (set.getAxisDependency() == axis.getAxisDependency() && set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
                any = true;
            }
        }
        if (!any) {
            // An axis no set uses takes the range of all sets.
            for (IDataSet<?> set : sets) {
                if (set.getEntryCount() > 0) {
                    min = Math.min(min, set.getYMin());
                    max = Math.max(max, set.getYMax());
                }
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        if (barData() != null) {
            // Bars rise from 0, so the range keeps 0 in view.
            min = Math.min(min, 0f);
            max = Math.max(max, 0f);
        }
        float range = Math.abs(max - min);
        if (range == 0f) {
            range = Math.max(1f, Math.abs(max));
        }
        // Room of a tenth of the range above and below, except below the base of bars at 0.
        float low = axis.isAxisMinCustom() ? axis.getAxisMinimum()
                : (barData() != null && min == 0f ? 0f : min - range * 0.1f);
        float high = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : max + range * 0.1f;
        if (high <= low) {
            high = low + 1f;
        }
        return new float[]{low, high};
    }

    /** Label values of a y axis over min..max. */
    private static List<Float> labelValues(AxisBase axis, float min, float max) {
        return labelValues(axis, min, max, min, max);
    }

    /**
     * Label values of an axis over min..max when visMin..visMax is on show: forced labels spread
     * over what is on show, others keep a round step that suits it.
     */
    private static List<Float> labelValues(AxisBase axis, float min, float max, float visMin, float visMax) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            float step = (visMax - visMin) / (count - 1);
            for (int i = 0; i < count; i++) {
                values.add(visMin + i * step + 0f);
            }
            return values;
        }
        float interval = niceInterval((visMax - visMin) / count);
        if (axis.isGranularityEnabled()) {
            interval = Math.max(interval, axis.getGranularity());
        }
        if (interval <= 0f || Float.isNaN(interval) || Float.isInfinite(interval)) {
            return values;
        }
        double first = Math.ceil(min / interval) * interval;
        if (axis.isCenterAxisLabelsEnabled()) {
            first -= interval;
        }
        for (double v = first; v <= max + interval * 1e-3 && values.size() < 1000; v += interval) {
            // Adding 0 turns -0 into 0, so no label reads "-0".
            float value = (float) (axis.isCenterAxisLabelsEnabled() ? v + interval / 2.0 : v) + 0f;
            if (value >= min - interval * 1e-3 && value <= max + interval * 1e-3) {
                values.add(value);
            }
        }
        return values;
    }

    /** raw rounded to 1, 2 or 5 times a power of ten. */
    private static float niceInterval(float raw) {
        if (raw <= 0f) {
            return 0f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double digit = raw / magnitude;
        double nice = digit < 1.5 ? 1 : digit < 3.5 ? 2 : digit < 7.5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    private void setAxisText(AxisBase axis) {
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setTypeface(axis.getTypeface());
    }

    private float yAxisWidth(YAxis axis, float min, float max) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        setAxisText(axis);
        float width = 0f;
        for (float v : labelValues(axis, min, max)) {
            String label = axis.getValueFormatter().getFormattedValue(v);
            if (label != null) {
                width = Math.max(width, textPaint.measureText(label));
            }
        }
        return width + dp(8);
    }

    private float xAxisHeight() {
        if (!xAxis.isEnabled()) {
            return 0f;
        }
        setAxisText(xAxis);
        float h = textPaint.descent() - textPaint.ascent();
        float angle = Math.abs(xAxis.getLabelRotationAngle());
        if (angle > 0f) {
            // A turned label needs the height of its turned box; its width is taken as 4 lines.
            double rad = Math.toRadians(angle);
            h = (float) (h * Math.cos(rad) + 4 * h * Math.sin(rad));
        }
        return h + dp(6);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeRanges();
        List<List<LegendItem>> legendRows = legendRows(getWidth() - dp(8));
        float legendHeight = getLegend().isDrawInsideEnabled() ? 0f : legendHeight(legendRows);
        boolean legendTop = getLegend().getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;

        float xHeight = xAxisHeight();
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.left = dp(extraLeftOffset) + Math.max(dp(6), yAxisWidth(axisLeft, leftMin, leftMax));
        content.right = getWidth() - dp(extraRightOffset) - Math.max(dp(6), yAxisWidth(axisRight, rightMin, rightMax));
        content.top = dp(extraTopOffset) + dp(8) + (xBottom ? 0f : xHeight) + (legendTop ? legendHeight : 0f);
        content.bottom = getHeight() - dp(extraBottomOffset) - dp(4) - (xBottom ? xHeight : 0f) - (legendTop ? 0f : legendHeight);
        if (content.width() <= 0f || content.height() <= 0f) {
            return;
        }
        applyPendingScroll();

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYGrid(canvas);
        drawXAxis(canvas, xBottom, true);
        // Limit lines are drawn before the data, so bars and lines cover them, while the library
        // by default draws them over the data unless told to draw them behind it.
        drawLimitLines(canvas, axisLeft);
        drawLimitLines(canvas, axisRight);

        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        drawHighlights(canvas);
        canvas.restoreToCount(save);

        drawYAxis(canvas, axisLeft, leftMin, leftMax);
        drawYAxis(canvas, axisRight, rightMin, rightMax);
        save = canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        drawXAxis(canvas, xBottom, false);
        canvas.restoreToCount(save);
        drawHighlightMarker(canvas);

        if (!legendRows.isEmpty()) {
            float top = legendTop ? dp(extraTopOffset) : getHeight() - dp(extraBottomOffset) - legendHeight(legendRows);
            drawLegend(canvas, legendRows, top);
        }
    }

    /**
     * A pending scroll becomes a pixel offset only here, once the content width is known, rather
     * than when it is asked for. For example, with xMin 0, xMax 10, a content width of 300 px and
     * scale 2, there are 600 px of data. A left edge at x 5 then asks setTransX for -(5/10)*600 =
     * -300 px, and centring x 5 asks for 150 - 300 = -150 px. With nothing pending, the current
     * offset is passed again with the new width.
     */
    private void applyPendingScroll() {
        float scaled = content.width() * viewPortHandler.getScaleX();
        if (pendingLeftX != null) {
            viewPortHandler.setTransX(-(pendingLeftX - xMin) / (xMax - xMin) * scaled, content.width());
            pendingLeftX = null;
        } else if (pendingCenterX != null) {
            viewPortHandler.setTransX(content.width() / 2f - (pendingCenterX - xMin) / (xMax - xMin) * scaled, content.width());
            pendingCenterX = null;
        } else {
            viewPortHandler.setTransX(viewPortHandler.getTransX(), content.width());
        }
    }

    private void drawYGrid(Canvas canvas) {
        YAxis axis = axisLeft.isEnabled() ? axisLeft : axisRight;
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        float min = axis == axisLeft ? leftMin : rightMin;
        float max = axis == axisLeft ? leftMax : rightMax;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.8f));
        paint.setColor(axis.getGridColor());
        paint.setPathEffect(axis.getGridDashPathEffect());
        for (float v : labelValues(axis, min, max)) {
            float y = yToPx(v, axis.getAxisDependency());
            Path path = new Path();
            path.moveTo(content.left, y);
            path.lineTo(content.right, y);
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float min, float max) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float x = left ? content.left : content.right;
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            paint.setColor(axis.getAxisLineColor());
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        setAxisText(axis);
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = left ? x - dp(4) : x + dp(4);
        for (float v : labelValues(axis, min, max)) {
            String label = axis.getValueFormatter().getFormattedValue(v);
            if (label != null) {
                float y = yToPx(v, axis.getAxisDependency()) - (textPaint.ascent() + textPaint.descent()) / 2f;
                canvas.drawText(label, textX, y, textPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, boolean bottom, boolean gridOnly) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float visible = (xMax - xMin) / viewPortHandler.getScaleX();
        float visMin = xMin - viewPortHandler.getTransX() / (content.width() * viewPortHandler.getScaleX()) * (xMax - xMin);
        List<Float> values = labelValues(xAxis, xMin, xMax, visMin, visMin + visible);
        // A centred label stands half a step after its entry: its grid line and its text belong to the entry.
        float shift = xAxis.isCenterAxisLabelsEnabled() ? halfStep(values) : 0f;
        if (gridOnly) {
            if (!xAxis.isDrawGridLinesEnabled()) {
                return;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(0.8f));
            paint.setColor(xAxis.getGridColor());
            paint.setPathEffect(xAxis.getGridDashPathEffect());
            for (float v : values) {
                float x = xToPx(v - shift);
                if (x >= content.left && x <= content.right) {
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
            }
            paint.setPathEffect(null);
            return;
        }
        float axisY = bottom ? content.bottom : content.top;
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(content.left, axisY, content.right, axisY, paint);
        }
        setAxisText(xAxis);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float angle = xAxis.getLabelRotationAngle();
        for (int i = 0; i < values.size(); i++) {
            float v = values.get(i);
            float x = xToPx(v);
            if (x < content.left - 1f || x > content.right + 1f) {
                continue;
            }
            String label = xAxis.getValueFormatter().getFormattedValue(v - shift);
            if (label == null) {
                continue;
            }
            // Every label, not just the first and last, is pulled inside the view's width here,
            // while the library's option moves only the first and last labels.
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                float half = textPaint.measureText(label) / 2f;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            float y = bottom ? axisY + dp(4) - textPaint.ascent() : axisY - dp(4) - textPaint.descent();
            if (angle != 0f) {
                int save = canvas.save();
                canvas.rotate(angle, x, y);
                canvas.drawText(label, x, y, textPaint);
                canvas.restoreToCount(save);
            } else {
                canvas.drawText(label, x, y, textPaint);
            }
        }
    }

    private static float halfStep(List<Float> values) {
        return values.size() > 1 ? (values.get(1) - values.get(0)) / 2f : 0.5f;
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float y = yToPx(line.getLimit(), axis.getAxisDependency());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(line.getLineWidth()));
            paint.setColor(line.getLineColor());
            paint.setPathEffect(line.getDashPathEffect());
            Path path = new Path();
            path.moveTo(content.left, y);
            path.lineTo(content.right, y);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
            if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                textPaint.setColor(line.getTextColor());
                textPaint.setTextSize(dp(line.getTextSize()));
                textPaint.setTypeface(line.getTypeface());
                boolean right = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
                boolean below = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
                textPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = right ? content.right - dp(4) : content.left + dp(4);
                float textY = below ? y + dp(3) - textPaint.ascent() : y - dp(3) - textPaint.descent();
                canvas.drawText(line.getLabel(), x, textY, textPaint);
            }
        }
    }

    private boolean drawValuesAllowed() {
        return data.getEntryCount() < maxVisibleValueCount * viewPortHandler.getScaleX();
    }

    protected void drawBars(Canvas canvas) {
        BarData bars = barData();
        if (bars == null) {
            return;
        }
        float halfWidth = bars.getBarWidth() / 2f;
        for (IBarDataSet set : bars.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = xToPx(e.getX() - halfWidth);
                float right = xToPx(e.getX() + halfWidth);
                paint.setStyle(Paint.Style.FILL);
                if (e.isStacked()) {
                    float base = 0f;
                    float[] vals = e.getYVals();
                    // Each level starts where the sum of the earlier ones ends, whatever its sign,
                    // so levels 3, -1 and 2 fill 0..3, 3..2 and 2..4. The library instead stacks
                    // negative levels downward from 0, apart from the positive ones.
                    for (int k = 0; k < vals.length; k++) {
                        paint.setColor(set.getColor(k));
                        float top = yToPx(base + vals[k], set.getAxisDependency());
                        float bottom = yToPx(base, set.getAxisDependency());
                        canvas.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), paint);
                        base += vals[k];
                    }
                } else {
                    paint.setColor(set.getColor(i));
                    float top = yToPx(e.getY(), set.getAxisDependency());
                    float bottom = yToPx(0f, set.getAxisDependency());
                    canvas.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), paint);
                }
                if (set.isDrawValuesEnabled() && drawValuesAllowed()) {
                    setValueText(set);
                    float top = yToPx(e.getY(), set.getAxisDependency());
                    float y = drawValueAboveBar ? top - dp(3) : top + dp(3) - textPaint.ascent();
                    String text = formatValue(set, e.getY());
                    if (text != null) {
                        canvas.drawText(text, (left + right) / 2f, y, textPaint);
                    }
                }
            }
        }
    }

    protected void drawLines(Canvas canvas) {
        for (ILineDataSet set : lineSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            LineDataSet line = (LineDataSet) set;
            YAxis.AxisDependency side = set.getAxisDependency();
            Path path = new Path();
            float prevX = 0f;
            float prevY = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xToPx(e.getX());
                float y = yToPx(e.getY(), side);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (line.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float mid = (prevX + x) / 2f;
                    path.cubicTo(mid, prevY, mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(line.getLineWidth()));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);

            float radius = dp(line.getCircleRadius());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xToPx(e.getX());
                float y = yToPx(e.getY(), side);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                if (line.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, paint);
                }
                if (set.isDrawValuesEnabled() && drawValuesAllowed()) {
                    setValueText(set);
                    String text = formatValue(set, e.getY());
                    if (text != null) {
                        canvas.drawText(text, x, y - radius - dp(3), textPaint);
                    }
                }
            }
        }
    }

    private void setValueText(IDataSet<?> set) {
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setTypeface(set.getValueTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- picking values ----

    private Entry entryFor(Highlight h) {
        if (h.getDataSetIndex() >= data.getDataSetCount()) {
            return null;
        }
        IDataSet<?> set = (IDataSet<?>) data.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    private void drawHighlights(Canvas canvas) {
        if (highlighted == null) {
            return;
        }
        for (Highlight h : highlighted) {
            Entry e = entryFor(h);
            if (e == null) {
                continue;
            }
            IDataSet<?> set = (IDataSet<?>) data.getDataSetByIndex(h.getDataSetIndex());
            float x = xToPx(e.getX());
            float y = yToPx(e.getY(), set.getAxisDependency());
            if (set instanceof LineDataSet) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1f));
                paint.setColor(((LineDataSet) set).getHighLightColor());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
                canvas.drawLine(content.left, y, content.right, y, paint);
            } else if (barData() != null) {
                float halfWidth = barData().getBarWidth() / 2f;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.argb(120, 0, 0, 0));
                canvas.drawRect(xToPx(e.getX() - halfWidth), Math.min(y, yToPx(0f, set.getAxisDependency())),
                        xToPx(e.getX() + halfWidth), Math.max(y, yToPx(0f, set.getAxisDependency())), paint);
            }
        }
    }

    private void drawHighlightMarker(Canvas canvas) {
        if (highlighted == null || getMarker() == null) {
            return;
        }
        // Only the first highlight gets the marker, while the library draws a marker for every
        // highlighted entry.
        Highlight h = highlighted[0];
        Entry e = entryFor(h);
        if (e == null) {
            return;
        }
        IDataSet<?> set = (IDataSet<?>) data.getDataSetByIndex(h.getDataSetIndex());
        float x = xToPx(e.getX());
        if (x < content.left || x > content.right) {
            return;
        }
        drawMarker(canvas, e, h, x, yToPx(e.getY(), set.getAxisDependency()));
    }

    /** The entry nearest to a tap at px (by x, then y), or null. */
    private void pickAt(float px, float py) {
        if (data == null || !content.contains(px, py)) {
            return;
        }
        Highlight best = null;
        Entry bestEntry = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IDataSet<?> set = (IDataSet<?>) data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(xToPx(e.getX()) - px);
                float dy = Math.abs(yToPx(e.getY(), set.getAxisDependency()) - py);
                float distance = dx * 1000f + dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                    bestEntry = e;
                }
            }
        }
        selectByTouch(best, bestEntry);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return super.onTouchEvent(event);
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only a horizontal drag of a chart widened by a scaleX above 1, and a tap, are
                // handled. Unlike the library, there is no double-tap zoom, no vertical drag and
                // no fling that keeps the chart moving after the finger lifts.
                if (!dragging && Math.abs(event.getX() - downX) > slop && viewPortHandler.getScaleX() > 1f) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    viewPortHandler.setTransX(viewPortHandler.getTransX() + event.getX() - lastX, content.width());
                    lastX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && isHighlightPerTapEnabled()
                        && Math.hypot(event.getX() - downX, event.getY() - downY) <= slop) {
                    pickAt(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
