// Stand-in for the chart library's PieChart (not served by any registry): a slice per entry over
// maxAngle degrees from the rotation angle, a hole with its centre text, labels and values (as
// percentages when usePercentValues is set). A tap on a slice picks it (it moves out by the set's
// selection shift); a drag turns the pie when rotation is enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private float centerTextOffsetX;
    private float centerTextOffsetY;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private boolean usePercentValues;
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    private float maxAngle = 360f;

    // Geometry of the last draw.
    private float centerX;
    private float centerY;
    private float radius;

    private float downX;
    private float downY;
    private float lastAngle;
    private boolean rotating;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        this.centerTextSize = size;
    }

    /** In dp. */
    public void setCenterTextOffset(float x, float y) {
        this.centerTextOffsetX = x;
        this.centerTextOffsetY = y;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    /** 0 to 255. */
    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    /** In percent of the radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        this.entryLabelTextSize = size;
    }

    /** True: a slice's value is written as its share of the total, in percent. */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        // Unlike the library, which adds 360 until the angle is no longer negative, the % here
        // keeps the sign, so -90 stays -90. That points the same way as 270 when drawing, and
        // pickAt's double wrap still maps it into 0 to 360.
        this.rotationAngle = angle % 360f;
        invalidate();
    }

    /** How much of the circle the slices share: 360 is a full pie, 180 a half. */
    public void setMaxAngle(float angle) {
        this.maxAngle = Math.max(90f, Math.min(360f, angle));
    }

    private float total(PieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        return total;
    }

    private boolean isHighlighted(int index) {
        if (highlighted == null) {
            return false;
        }
        for (Highlight h : highlighted) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        List<List<LegendItem>> legendRows = legendRows(getWidth() - dp(8));
        float legendHeight = getLegend().isDrawInsideEnabled() ? 0f : legendHeight(legendRows);
        boolean legendTop = getLegend().getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;

        float shift = dp(set.getSelectionShift());
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE && set.isDrawValuesEnabled();
        float left = dp(extraLeftOffset);
        float top = dp(extraTopOffset) + (legendTop ? legendHeight : 0f);
        float right = getWidth() - dp(extraRightOffset);
        float bottom = getHeight() - dp(extraBottomOffset) - (legendTop ? 0f : legendHeight);
        centerX = (left + right) / 2f;
        centerY = (top + bottom) / 2f;
        float room = Math.min(right - left, bottom - top) / 2f - shift;
        radius = outside ? room / (1f + set.getValueLinePart1Length() + 0.15f) : room;
        if (radius <= 0f) {
            return;
        }
        float total = total(set);
        float holeR = drawHole ? radius * holeRadius / 100f : 0f;

        // Slices.
        float angle = rotationAngle;
        float gap = dp(set.getSliceSpace());
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = total == 0f ? 0f : Math.abs(e.getY()) / total * maxAngle;
            float gapAngle = sweep > 0f && gap > 0f ? (float) Math.toDegrees(gap / radius) : 0f;
            float mid = angle + sweep / 2f;
            float offset = isHighlighted(i) ? shift : 0f;
            float cx = centerX + (float) Math.cos(Math.toRadians(mid)) * offset;
            float cy = centerY + (float) Math.sin(Math.toRadians(mid)) * offset;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            if (sweep - gapAngle > 0f) {
                canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius),
                        angle + gapAngle / 2f, sweep - gapAngle, true, paint);
            }
            angle += sweep;
        }

        // Hole and its translucent ring.
        if (drawHole) {
            float ringR = radius * transparentCircleRadius / 100f;
            if (ringR > holeR && transparentCircleAlpha > 0) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(centerX, centerY, ringR, paint);
                paint.setAlpha(255);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, holeR, paint);
        }

        // Entry labels and values.
        angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = total == 0f ? 0f : Math.abs(e.getY()) / total * maxAngle;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float labelR = drawHole ? (holeR + radius) / 2f : radius * 0.6f;
            String value = null;
            if (set.isDrawValuesEnabled()) {
                value = formatValue(set, usePercentValues ? (total == 0f ? 0f : e.getY() / total * 100f) : e.getY());
            }
            textPaint.setTypeface(set.getValueTypeface());
            if (outside && value != null) {
                float startR = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float bendR = radius * (1f + set.getValueLinePart1Length());
                float bendX = centerX + cos * bendR;
                float bendY = centerY + sin * bendR;
                float endX = bendX + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length() * 0.5f;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1f));
                paint.setColor(set.getColor(i));
                canvas.drawLine(centerX + cos * startR, centerY + sin * startR, bendX, bendY, paint);
                canvas.drawLine(bendX, bendY, endX, bendY, paint);
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(value, endX + (cos >= 0 ? dp(2) : -dp(2)), bendY - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
                value = null;
            }
            float x = centerX + cos * labelR;
            float y = centerY + sin * labelR;
            textPaint.setTextAlign(Paint.Align.CENTER);
            if (drawEntryLabels && e.getLabel() != null && sweep > 0f) {
                textPaint.setColor(entryLabelColor);
                textPaint.setTextSize(dp(entryLabelTextSize));
                canvas.drawText(e.getLabel(), x, y, textPaint);
                y += textPaint.descent() - textPaint.ascent();
            }
            if (value != null && sweep > 0f) {
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(value, x, y, textPaint);
            }
            angle += sweep;
        }

        // Centre text, within the hole.
        if (drawCenterText && centerText.length() > 0) {
            TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            // The centre text is always black in the default typeface here, and this stub has no
            // setter for either. The library's PieChart has setCenterTextColor and
            // setCenterTextTypeface.
            centerPaint.setColor(Color.BLACK);
            centerPaint.setTextSize(dp(centerTextSize));
            int width = (int) Math.max(1f, (holeR > 0f ? holeR : radius) * 2f * 0.9f);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), centerPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            int save = canvas.save();
            canvas.translate(centerX - width / 2f + dp(centerTextOffsetX), centerY - layout.getHeight() / 2f + dp(centerTextOffsetY));
            layout.draw(canvas);
            canvas.restoreToCount(save);
        }

        if (highlighted != null && getMarker() != null) {
            int index = (int) highlighted[0].getX();
            if (index < set.getEntryCount()) {
                drawMarker(canvas, set.getEntryForIndex(index), highlighted[0], centerX, centerY);
            }
        }

        if (!legendRows.isEmpty()) {
            float legendTopY = legendTop ? dp(extraTopOffset) : getHeight() - dp(extraBottomOffset) - legendHeight(legendRows);
            drawLegend(canvas, legendRows, legendTopY);
        }
    }

    private float angleAt(float x, float y) {
        float a = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        return a < 0 ? a + 360f : a;
    }

    /** The slice under a tap, or none. */
    private void pickAt(float x, float y) {
        PieDataSet set = data.getDataSet();
        float distance = (float) Math.hypot(x - centerX, y - centerY);
        float holeR = drawHole ? radius * holeRadius / 100f : 0f;
        if (set == null || distance > radius || distance < holeR) {
            selectByTouch(null, null);
            return;
        }
        float total = total(set);
        float tapped = ((angleAt(x, y) - rotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = total == 0f ? 0f : Math.abs(e.getY()) / total * maxAngle;
            if (tapped >= start && tapped < start + sweep) {
                selectByTouch(new Highlight(i, e.getY(), 0), e);
                return;
            }
            start += sweep;
        }
        selectByTouch(null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getDataSet() == null) {
            return super.onTouchEvent(event);
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastAngle = angleAt(downX, downY);
                rotating = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!rotating && rotationEnabled && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    rotating = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (rotating) {
                    float now = angleAt(event.getX(), event.getY());
                    setRotationAngle(rotationAngle + now - lastAngle);
                    lastAngle = now;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!rotating && isHighlightPerTapEnabled()
                        && Math.hypot(event.getX() - downX, event.getY() - downY) <= slop) {
                    pickAt(event.getX(), event.getY());
                }
                // Turning stops as soon as the finger lifts. This stub has no drag deceleration,
                // unlike the library, where by default the pie keeps spinning after a fling and
                // slows down.
                rotating = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                rotating = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
