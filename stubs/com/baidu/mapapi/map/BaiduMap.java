// Stand-in for the map vendor's map SDK (not served by any registry): the map of a MapView. It keeps
// the overlays added to it (getMarkers lists the markers, performMarkerClick clicks one as a tap
// would), its status (centre and zoom; a change reaches the OnMapStatusChangeListener on the main
// thread, as the real map reports after rendering), the user's location layer and the shown
// InfoWindow, whose view it adds to the MapView.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private InfoWindow infoWindow;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        redraw();
        return overlay;
    }

    /** Removes every overlay and the shown InfoWindow. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
        redraw();
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** Clicks a marker as a tap on it does: the OnMarkerClickListener's answer, false without one. */
    public boolean performMarkerClick(Marker marker) {
        if (markerClickListener == null || marker.map != this) {
            return false;
        }
        return markerClickListener.onMarkerClick(marker);
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    /** The stand-in moves at once, without animating. */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update, OnMapStatusChangeListener.REASON_API_ANIMATION);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Projection getProjection() {
        return new Projection(status, mapView.getWidth(), mapView.getHeight());
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        redraw();
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        redraw();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    /** Shows one InfoWindow at a time; a new one replaces the old. */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        mapView.addInfoWindowView(window);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    /** The InfoWindow on show, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    List<Overlay> overlays() {
        return overlays;
    }

    boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    MyLocationData myLocationData() {
        return myLocationData;
    }

    void redraw() {
        mapView.invalidateMap();
    }

    /** A tap at x, y of the MapView: the topmost marker under it, else the map itself. */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).bounds(projection).contains((int) x, (int) y)) {
                performMarkerClick((Marker) overlay);
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(x, y));
        }
    }

    void onGestureStart() {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(status);
            statusChangeListener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_GESTURE);
        }
    }

    /** A drag of the map by dx, dy pixels: the centre moves the other way. */
    void onGestureMove(float dx, float dy) {
        Projection projection = getProjection();
        LatLng target = projection.fromScreenLocation(mapView.getWidth() / 2f - dx, mapView.getHeight() / 2f - dy);
        status = new MapStatus(target, status.zoom);
        redraw();
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(status);
        }
    }

    void onGestureEnd() {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    void zoomBy(float amount) {
        changeStatus(new MapStatusUpdate(null, status.zoom + amount), OnMapStatusChangeListener.REASON_GESTURE);
    }

    private void changeStatus(MapStatusUpdate update, final int reason) {
        if (update == null) {
            return;
        }
        status = update.applyTo(status);
        redraw();
        final MapStatus reported = status;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusChangeListener;
                if (listener == null) {
                    return;
                }
                listener.onMapStatusChangeStart(reported);
                listener.onMapStatusChangeStart(reported, reason);
                listener.onMapStatusChange(reported);
                listener.onMapStatusChangeFinish(reported);
            }
        });
    }
}
