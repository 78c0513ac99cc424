// Stand-in for the map vendor's map SDK (not served by any registry): a plain view holding its
// BaiduMap. There are no map tiles: it draws a plain background with the map's overlays (lines,
// markers), the user's location dot and a scale bar. Its children are, in order, the drawing
// surface, a small logo label and the zoom buttons; views pinned with MapViewLayoutParams and shown
// InfoWindows follow. A drag moves the map, a tap clicks the marker under it or the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

/**
 * Touch handling supports only a one-finger drag and a tap, with no pinch zoom, rotation or tilt,
 * which the vendor's MapView allows by default; zoom changes only through the buttons or code.
 */
public class MapView extends ViewGroup {

    private BaiduMap map;
    private BaiduMapOptions options;
    private Surface surface;
    private TextView logo;
    private LinearLayout zoomControls;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, new BaiduMapOptions());
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(new BaiduMapOptions());
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        init(options != null ? options : new BaiduMapOptions());
    }

    private void init(BaiduMapOptions options) {
        this.options = options;
        this.map = new BaiduMap(this);
        setClickable(true);

        surface = new Surface(getContext());
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        logo = new TextView(getContext());
        logo.setText("Map");
        logo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        logo.setTextColor(Color.GRAY);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        zoomControls = new LinearLayout(getContext());
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        zoomControls.addView(zoomButton("+", 1f));
        zoomControls.addView(zoomButton("-", -1f));
        zoomControls.setVisibility(options.zoomControlsEnabled ? VISIBLE : GONE);
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private Button zoomButton(String text, final float amount) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.zoomBy(amount);
            }
        });
        return button;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /** Nothing renders in the background, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing renders in the background, so there is nothing to pause. */
    public void onPause() {
    }

    /** Drops the map's overlays and InfoWindow. */
    public void onDestroy() {
        // Unlike the vendor's MapView, which releases the map here, this only clears overlays, so
        // the map stays usable afterwards.
        map.clear();
    }

    void invalidateMap() {
        surface.invalidate();
        requestLayout();
    }

    void addInfoWindowView(InfoWindow window) {
        ViewGroup parent = (ViewGroup) window.view.getParent();
        if (parent != null) {
            parent.removeView(window.view);
        }
        addView(window.view, new MapViewLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                MapViewLayoutParams.ELayoutMode.mapMode, window.position, window.yOffset));
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            child.measure(childSpec(lp.width, width), childSpec(lp.height, height));
        }
    }

    private static int childSpec(int size, int parentSize) {
        if (size == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY);
        }
        if (size == LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        Projection projection = map.getProjection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            LayoutParams lp = child.getLayoutParams();
            if (child == surface) {
                child.layout(0, 0, width, height);
            } else if (child == zoomControls) {
                child.layout(width - w, height - h, width, height);
            } else if (lp instanceof MapViewLayoutParams) {
                MapViewLayoutParams mp = (MapViewLayoutParams) lp;
                Point p = projection.toScreenLocation(mp.position);
                int left = p.x - w / 2;
                int bottom = p.y + mp.yOffset;
                child.layout(left, bottom - h, left + w, bottom);
            } else if (child == logo) {
                child.layout(0, height - h, w, height);
            } else {
                child.layout(0, 0, w, h);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    map.onGestureStart();
                }
                if (dragging) {
                    map.onGestureMove(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.onGestureEnd();
                } else {
                    map.onTap(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.onGestureEnd();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Draws the map: background, overlays, the location layer and the scale bar. */
    private class Surface extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Surface(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.rgb(242, 239, 233));
            Projection projection = map.getProjection();
            // Lines first, markers over them.
            for (Overlay overlay : map.overlays()) {
                if (!(overlay instanceof Marker)) {
                    overlay.draw(canvas, projection);
                }
            }
            for (Overlay overlay : map.overlays()) {
                if (overlay instanceof Marker) {
                    overlay.draw(canvas, projection);
                }
            }
            MyLocationData location = map.myLocationData();
            if (map.isMyLocationEnabled() && location != null) {
                Point p = projection.toScreenLocation(new LatLng(location.latitude, location.longitude));
                float accuracyPx = (float) (location.accuracy / projection.metersPerPixel());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.argb(48, 33, 150, 243));
                canvas.drawCircle(p.x, p.y, accuracyPx, paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(p.x, p.y, dp(8), paint);
                paint.setColor(Color.rgb(33, 150, 243));
                canvas.drawCircle(p.x, p.y, dp(6), paint);
            }
            if (options.scaleControlEnabled) {
                drawScale(canvas, projection);
            }
        }

        private void drawScale(Canvas canvas, Projection projection) {
            double maxMeters = projection.metersPerPixel() * dp(80);
            double meters = Math.pow(10, Math.floor(Math.log10(maxMeters)));
            if (meters * 5 <= maxMeters) {
                meters *= 5;
            } else if (meters * 2 <= maxMeters) {
                meters *= 2;
            }
            float length = (float) (meters / projection.metersPerPixel());
            float x = dp(12);
            float y = getHeight() - dp(28);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(2));
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(x, y, x + length, y, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(10));
            String label = meters >= 1000 ? Math.round(meters / 1000) + " km" : Math.round(meters) + " m";
            canvas.drawText(label, x, y - dp(4), paint);
        }

        private float dp(float value) {
            return value * getResources().getDisplayMetrics().density;
        }
    }
}
