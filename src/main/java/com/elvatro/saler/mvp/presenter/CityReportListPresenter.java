/*
 * Requests area report statistics for a report type, optionally narrowed by province, region and
 * city selections, and passes the resulting rows to a generic BaseMvpListView. Gson serializes
 * each selection list into a JSON array string, which is sent as a single form field. Success goes
 * to listSuccess and failure to listNoMore, each gated by the shared handlers.
 */
package com.elvatro.saler.mvp.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.CityReportData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.smarttop.library.bean.WheelCode;

import java.util.List;

/**
 * 区域上报统计
 */
public class CityReportListPresenter extends BasePresenter<BaseMvpListView> {

    /**
     * 获取区域上报统计，区域条件为空时不提交
     */
    public void GetCityReportList(User user, String type, List<WheelCode> province_code, List<WheelCode> region_code, List<WheelCode> city_code) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("type", type);
        Gson gson = new Gson();
        // Only a null list is left out. An empty list is still sent as the JSON text of an empty
        // array, so a caller that wants no filter for a level must pass null.
        if (province_code != null) {
            params.put("province_code", gson.toJson(province_code));
        }
        if (region_code != null) {
            params.put("region_code", gson.toJson(region_code));
        }
        if (city_code != null) {
            params.put("city_code", gson.toJson(city_code));
        }
        OkGo.<LzyResponse<List<CityReportData>>>post("https://sales-api.example/v0.2/ps_admin/city_report").params(params).execute(new Callback<LzyResponse<List<CityReportData>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<CityReportData>>> response) {
                if (handleUserError(response)) {
                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<CityReportData>>> response) {
                // When handleError allows it, the view is told there is nothing more to list,
                // which ends any loading-more state it keeps.
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });
    }
}
