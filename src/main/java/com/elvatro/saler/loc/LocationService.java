package com.elvatro.saler.loc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.MyLocation;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.model.User;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.SHOPSetting;

/**
 * The app's one location client, held by MyApplication and shared by the screens.
 * <p>
 * settype decides what a started service does with its fixes:
 * "0" (navigation) and "1" (home screens) take one fix; "2" (forms) takes one fix and posts it to
 * the handler as what 7 with a MyLocation; "3" tracks an open check-in, fixing every
 * TRACK_SPAN ms and posting each fix with the check-in id to the server until stopEnd.
 * While a check-in is open the track outlives the screens: a single fix asked for meanwhile (a
 * form's "2", a home screen's "1", a refresh) hands back to the track once it is taken, and
 * stopEnd leaves the track running as long as the saved "QianDaoStatus" still holds that
 * check-in (a screen that only hides the float, such as the KP contact picker, does not end it).
 * Every good fix is kept in SHOPSetting (Latitude, Longitude, Address), which screens read while
 * the service runs. A failed fix leaves SHOPSetting as it was and reaches a form as a MyLocation
 * with lat and lng "0".
 */
public class LocationService {

    /** Time between two fixes of a check-in track. */
    public static final int TRACK_SPAN = 60 * 1000;

    private Context context;
    private LocationClient client;
    private Handler handler;
    private String type = "0";
    private User user;
    private String checkin_id;

    public LocationService(Context context) {
        this.context = context;
        client = new LocationClient(context);
        client.registerLocationListener(new MyLocationListener());
    }

    /**
     * Sets what the next start does. The check-in track ("3") reports repeatedly, every other type
     * reports once.
     */
    public void settype(String type, User user) {
        this.type = type;
        this.user = user;
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setScanSpan("3".equals(type) ? TRACK_SPAN : 0);
        client.setLocOption(option);
    }

    public void setCheckin_id(String checkin_id) {
        this.checkin_id = checkin_id;
    }

    /**
     * The handler a form ("2") gets its fix on.
     */
    public void sethandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Starts locating with the current type. A client that is already running is restarted, so
     * the new type's option applies and a fix follows at once.
     */
    public void start() {
        if (client.isStarted()) {
            client.stop();
        }
        client.start();
    }

    public void stop() {
        client.stop();
    }

    /**
     * Ends the check-in track: stops locating and forgets the check-in id, unless the check-in is
     * still saved as open.
     */
    public void stopEnd() {
        QianDaoDetail open = (QianDaoDetail) MyTool.read(context, "QianDaoStatus");
        if (checkin_id != null && open != null && checkin_id.equals(open.getId())) {
            return;
        }
        checkin_id = null;
        client.stop();
    }

    public boolean isStart() {
        return client.isStarted();
    }

    private boolean isGoodFix(BDLocation location) {
        int locType = location.getLocType();
        return locType == BDLocation.TypeGpsLocation
                || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation;
    }

    /**
     * Posts one point of the open check-in's track. A lost point is not sent again; the next fix
     * follows within TRACK_SPAN.
     */
    private void uploadTrack(MyLocation loc) {
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("checkin_id", checkin_id);
        params.put("lat", loc.getLat());
        params.put("lng", loc.getLng());
        params.put("address", loc.getAddress());
        OkGo.<LzyResponse<String>>post("https://crm-api.example/v0.2/ps_index/add_check_location")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                    }
                });
    }

    private class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            boolean good = location != null && isGoodFix(location);
            MyLocation loc = new MyLocation();
            if (good) {
                SHOPSetting.Latitude = location.getLatitude();
                SHOPSetting.Longitude = location.getLongitude();
                SHOPSetting.Address = location.getAddrStr();
                loc.setLat(String.valueOf(location.getLatitude()));
                loc.setLng(String.valueOf(location.getLongitude()));
                loc.setAddress(location.getAddrStr());
            } else {
                // The forms read lat "0" as a failed fix.
                loc.setLat("0");
                loc.setLng("0");
                loc.setAddress("");
            }
            if ("3".equals(type)) {
                if (good) {
                    uploadTrack(loc);
                }
                return;
            }
            // Every other type takes a single fix.
            client.stop();
            if ("2".equals(type)) {
                Message msg = handler.obtainMessage();
                msg.what = 7;
                msg.obj = loc;
                handler.sendMessage(msg);
            }
            if (checkin_id != null) {
                settype("3", user);
                client.start();
            }
        }
    }
}
