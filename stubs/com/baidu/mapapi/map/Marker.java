// Stand-in for the map vendor's map SDK (not served by any registry): a marker on the map, drawn
// with its image's bottom centre on its point. A tap inside the image, or
// BaiduMap.performMarkerClick, reaches the map's OnMarkerClickListener.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private final LatLng position;
    private BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        if (map != null) {
            map.redraw();
        }
    }

    /** The pixels the marker covers: its image, bottom centre on its point (a 24 px pin without one). */
    Rect bounds(Projection projection) {
        Point p = projection.toScreenLocation(position);
        Bitmap bitmap = icon != null ? icon.getBitmap() : null;
        int w = bitmap != null ? bitmap.getWidth() : 24;
        int h = bitmap != null ? bitmap.getHeight() : 24;
        return new Rect(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
    }

    @Override
    void draw(Canvas canvas, Projection projection) {
        Rect bounds = bounds(projection);
        Bitmap bitmap = icon != null ? icon.getBitmap() : null;
        if (bitmap == null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2f, paint);
            return;
        }
        canvas.drawBitmap(bitmap, bounds.left, bounds.top, null);
    }
}
