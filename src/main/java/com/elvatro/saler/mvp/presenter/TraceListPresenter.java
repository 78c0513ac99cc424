/*
 * Fetches paged sales trace lists for a BaseMvpListView, either by status, sort, level and keyword
 * alone or with added region codes. Both methods post to salesTraceList with ten rows per page and
 * pass only the list from the reply to listSuccess. Errors lead to listNoMore when handleError
 * returns true. The public TownCode field is read when SaleTraceListWithCode builds its request,
 * so it must be assigned before that call.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.TraceResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class TraceListPresenter extends BasePresenter<BaseMvpListView> {

    /**
     * Plain search: unlike TraceLevelListPresenter it also sends keyword, and it does not report
     * the count in the reply.
     */
    public void SaleTraceList(User user, String status, String sort_type, int page, String keyword, String level) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("status", status);
        params.put("sort_type", sort_type);
        params.put("sort_type_sc", "");
        params.put("time_type", "");
        params.put("level", level);
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("pagesize", "10");

        OkGo.<LzyResponse<TraceResponse>>post("https://sales-api.example/v0.2/ps_store/salesTraceList").params(params).execute(new Callback<LzyResponse<TraceResponse>>() {

            @Override
            public void onSuccess(Response<LzyResponse<TraceResponse>> response) {
                if (handleUserError(response)) {
                    mView.listSuccess(response.body().data.getList());
                }
            }

            @Override
            public void onError(Response<LzyResponse<TraceResponse>> response) {
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });
    }

    /**
     * Town code added to every region-filtered request; callers assign it directly, and it keeps
     * its value across calls until reassigned.
     */
    public String TownCode;

    /**
     * Extends the plain search with region filters: provinceId is sent as province_code, cityId as
     * region_code and areaId as city_code, plus TownCode as town_code and the user's is_town
     * value.
     */
    public void SaleTraceListWithCode(User user, String status, String sort_type, int page, String keyword, String level,
                                      String provinceId, String cityId, String areaId
    ) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("status", status);
        params.put("sort_type", sort_type);
        params.put("sort_type_sc", "");
        params.put("time_type", "");
        params.put("level", level);
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("pagesize", "10");
        params.put("province_code", provinceId);
        params.put("region_code", cityId);
        params.put("city_code", areaId);
        params.put("town_code", TownCode);
        params.put("is_town", user.getIs_town());

        OkGo.<LzyResponse<TraceResponse>>post("https://sales-api.example/v0.2/ps_store/salesTraceList").params(params).execute(new Callback<LzyResponse<TraceResponse>>() {

            @Override
            public void onSuccess(Response<LzyResponse<TraceResponse>> response) {
                if (handleUserError(response)) {
                    mView.listSuccess(response.body().data.getList());
                }
            }

            @Override
            public void onError(Response<LzyResponse<TraceResponse>> response) {
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });
    }
}
