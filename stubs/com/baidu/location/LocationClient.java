// Stand-in for the map vendor's location SDK (not served by any registry): a plain client over
// Android's LocationManager. After start() it reads the last known location of the GPS, network,
// fused and passive providers, in that order, and reports the first one found to every registered
// listener as a BDLocation, on the main thread. When the option's scan span is above 0 it reports
// again every span milliseconds until stop(). With no location known the listeners get a
// BDLocation whose locType is TypeCriteriaException (TypeServerError when the location permission
// is missing). A test sets the location through Robolectric's ShadowLocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.FUSED_PROVIDER,
            LocationManager.PASSIVE_PROVIDER
    };

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    /** The report loop of the current start; a stop or a new start leaves an old loop behind. */
    private Runnable scan;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        scan = new Runnable() {
            @Override
            public void run() {
                if (scan != this) {
                    return;
                }
                report();
                if (scan == this && option.getScanSpan() > 0) {
                    handler.postDelayed(this, option.getScanSpan());
                }
            }
        };
        handler.post(scan);
    }

    public void stop() {
        started = false;
        if (scan != null) {
            handler.removeCallbacks(scan);
            scan = null;
        }
    }

    public boolean isStarted() {
        return started;
    }

    private void report() {
        BDLocation result = locate();
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(result);
        }
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return new BDLocation(BDLocation.TypeCriteriaException);
        }
        boolean refused = false;
        for (String provider : PROVIDERS) {
            Location last;
            try {
                last = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                refused = true;
                continue;
            } catch (IllegalArgumentException e) {
                // The device has no such provider.
                continue;
            }
            if (last != null) {
                BDLocation location = new BDLocation(LocationManager.GPS_PROVIDER.equals(provider)
                        ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
                location.setPosition(last.getLatitude(), last.getLongitude(), last.getAccuracy());
                if (option.isNeedAddress()) {
                    location.setAddrStr(lookUpAddress(last.getLatitude(), last.getLongitude()));
                }
                return location;
            }
        }
        return new BDLocation(refused ? BDLocation.TypeServerError : BDLocation.TypeCriteriaException);
    }

    private String lookUpAddress(double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = new Geocoder(context).getFromLocation(latitude, longitude, 1);
            if (found == null || found.isEmpty() || found.get(0).getMaxAddressLineIndex() < 0) {
                return null;
            }
            return found.get(0).getAddressLine(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
