/*
 * Loads sets of SaleTraceData points for a map view from three endpoints, and each delivers its
 * list to the same GetAllSaleTraceMap callback. All three read the town filter from the
 * mCurrentTownCode field when the request is built, while province, region and city normally
 * arrive as arguments. NewAllSaleTracelistMap also accepts a comma-separated city list: it saves
 * the other arguments in fields and queues one Handler message per city, one second apart. Each
 * message re-enters the method with a single city. The Handler uses the no-argument constructor,
 * so it runs on the Looper of the thread that builds the presenter.
 */
package com.elvatro.saler.mvp.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.TraceResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.AllSaleTraceMapView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class AllSaleTracelistMapPresenter extends BasePresenter<AllSaleTraceMapView> {
    /**
     * Province and region codes. Besides their setters, the multi-city path of
     * NewAllSaleTracelistMap overwrites them so the queued replays can read them later.
     */
    private String mCurrentProviceCode; // 省ID
    private String mCurrentRegionCode; // 区域ID
    private String mCurrentCityCode; // 城市ID
    /**
     * Public, and read by every request here as town_code at the moment each request is built. A
     * change between queued replays affects the cities still pending.
     */
    public String mCurrentTownCode; // 城镇ID

    /**
     * Filters by status and keyword as well as area; only the list inside the returned
     * TraceResponse reaches the view.
     */
    public void AllSaleTracelistMap(User user, String status, String keyword,
                                      String province_code, String region_code, String city_code) {

        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token", user.getToken());
        params.put("status", status);
        params.put("keyword", keyword);
        params.put("province_code", province_code);
        params.put("region_code", region_code);
        params.put("city_code", city_code);
        params.put("town_code", mCurrentTownCode);
        params.put("is_town",user.getIs_town());
        OkGo.<LzyResponse<TraceResponse>>post("https://crm.example/v0.2/ps_store/salesTraceListMap")
                .params(params)
                .execute(new Callback<LzyResponse<TraceResponse>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<TraceResponse>> response) {
                        if (handleUserError(response)) {
                            mView.GetAllSaleTraceMap(response.body().data.getList());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<TraceResponse>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Restricts the map to one salesperson and group; unlike the other two loaders, it calls no
     * ShowLoading.
     */
    public void StoreManageMap(User user, String sale_user_id, String group_id, String province_code,
                                      String region_code, String city_code ) {

        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token", user.getToken());
        params.put("sale_user_id", sale_user_id);
        params.put("group_id", group_id);
        params.put("province_code",  province_code);
        params.put("region_code",  region_code);
        params.put("city_code",  city_code);
        params.put("town_code", mCurrentTownCode);
        params.put("is_town",user.getIs_town());
        OkGo.<LzyResponse<List<SaleTraceData>>>post("https://crm.example/v0.2/ps_admin/store_manage")
                .params(params)
                .execute(new Callback<LzyResponse<List<SaleTraceData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SaleTraceData>>> response) {
                        if (handleUserError(response)) {
                            mView.GetAllSaleTraceMap(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SaleTraceData>>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Saved by the multi-city path for the Handler replays, together with the province and region
     * fields.
     */
    private String customtype;
    private User user;

    // Requests each queued city code one after another
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // 329 only tags the messages queued below. The other arguments come from fields saved
            // at queue time, so a newer multi-city call first drops any messages still pending
            // from the earlier one.
            if (msg.what == 329) {
                // Each queued piece is a single city without commas, so this call takes the
                // direct-request branch and the queue is never split again.
                NewAllSaleTracelistMap(user, customtype, mCurrentProviceCode, mCurrentRegionCode, msg.obj.toString());
            }
        }
    };

    /**
     * city_code must not be null, because contains is called on it first.
     */
    public void NewAllSaleTracelistMap(User user, String type, String province_code,
                                       String region_code, String city_code) {
        if (city_code.contains(",")) {
            // Example: "A,B,C" gives three messages sent at 0, 1000 and 2000 ms, and the notice
            // reads 3 seconds. Empty pieces between commas stay in the array and would be
            // requested with an empty city code; split drops trailing empty pieces.
            String[] split = city_code.split(",");
            // Drops replays still pending from an earlier list before the shared fields are
            // overwritten; otherwise old cities would run with the new province, region and type.
            handler.removeMessages(329);
            this.user = user;
            this.customtype = type;
            this.mCurrentProviceCode = province_code;
            this.mCurrentRegionCode = region_code;
            mView.showError("数据量较大,可能存在卡顿现象，请耐心等待" + split.length + "秒");
            for (int i = 0; i < split.length; i++) {
                Message obtain = handler.obtainMessage();
                obtain.obj = split[i];
                obtain.what = 329;
                handler.sendMessageDelayed(obtain, 1000 * i);
            }
        } else {
            // Each replayed city also reaches this branch, so a list of n cities shows loading n
            // times and produces n separate GetAllSaleTraceMap calls, each holding one city's
            // points.
            ShowLoading();
            HttpParams params = new HttpParams();
            params.put("user_id", user.getId());
            params.put("token", user.getToken());
            params.put("type", type);
            params.put("province_code", province_code);
            params.put("region_code", region_code);
            params.put("city_code", city_code);
            params.put("town_code", mCurrentTownCode);
            params.put("is_town", user.getIs_town());
            // is_bdm is sent empty when the user's value is null, empty or "0"; any other value,
            // such as "1", is sent unchanged.
            if (!TextUtils.isEmpty(user.getIs_bdm()))
                if (user.getIs_bdm().equals("0"))
                    params.put("is_bdm", "");
                else
                    params.put("is_bdm", user.getIs_bdm());
            else
                params.put("is_bdm", "");
            OkGo.<LzyResponse<List<SaleTraceData>>>post("https://crm.example/v0.2/ps_index/all_map_list")
                    .params(params)
                    .execute(new Callback<LzyResponse<List<SaleTraceData>>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<List<SaleTraceData>>> response) {
                            if (handleUserError(response)) {
                                mView.GetAllSaleTraceMap(response.body().data);
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<List<SaleTraceData>>> response) {
                            handleError(response);
                        }
                    });
        }

    }

    public String getmCurrentProviceCode() {
        return mCurrentProviceCode;
    }

    public void setmCurrentProviceCode(String mCurrentProviceCode) {
        this.mCurrentProviceCode = mCurrentProviceCode;
    }

    public String getmCurrentRegionCode() {
        return mCurrentRegionCode;
    }

    public void setmCurrentRegionCode(String mCurrentRegionCode) {
        this.mCurrentRegionCode = mCurrentRegionCode;
    }

    public String getmCurrentCityCode() {
        return mCurrentCityCode;
    }

    public void setmCurrentCityCode(String mCurrentCityCode) {
        this.mCurrentCityCode = mCurrentCityCode;
    }

    public String getmCurrentTownCode() {
        return mCurrentTownCode;
    }

    public void setmCurrentTownCode(String mCurrentTownCode) {
        this.mCurrentTownCode = mCurrentTownCode;
    }
}
