/*
 * Fetches one page of sales trace entries filtered by status, sort type and level, and reports
 * both the page's list and the total count to a GetTraceLevelView.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.TraceResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.GetTraceLevelView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class TraceLevelListPresenter extends BasePresenter<GetTraceLevelView> {

    /**
     * pagesize is fixed at "10" and page is sent as the caller's int; sort_type_sc and time_type
     * are always sent as empty strings.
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
        params.put("page", page);
        params.put("pagesize", "10");

        OkGo.<LzyResponse<TraceResponse>>post("https://sales-api.example/v0.2/ps_store/salesTraceList").params(params).execute(new Callback<LzyResponse<TraceResponse>>() {

            @Override
            public void onSuccess(Response<LzyResponse<TraceResponse>> response) {
                if (handleUserError(response)) {
                    // listSuccess runs before GetTraceCount, and both read from the same data
                    // object of one reply.
                    mView.listSuccess(response.body().data.getList());
                    mView.GetTraceCount(response.body().data.getCount());
                }
            }

            @Override
            public void onError(Response<LzyResponse<TraceResponse>> response) {
                // listNoMore is called only when handleError returns true; otherwise the error
                // ends with handleError alone.
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });
    }
}
