/*
 * Loads paged trajectory records into a BaseMvpListView. Its two methods call the same endpoint
 * but filter by different keys and parse different row types. Both request 10 rows per page and
 * call ShowLoading first. Success goes to listSuccess after handleUserError passes, and failure
 * goes to listNoMore only when handleError returns true.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.PeiFangDetail;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class PeiFangListPresenter extends BasePresenter<BaseMvpListView> {

    /**
     * The date argument is sent as sale_user_id, not as a date, and rows are parsed as
     * PeiFangDetail.
     */
    public void PeiFangList(User user, String date, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("sale_user_id", date);
        params.put("page", page);
        params.put("pagesize", "10");
        OkGo.<LzyResponse<List<PeiFangDetail>>>post("https://crm.shop.example/v0.2/ps_index/user_trajectory_next_new").params(params).execute(new Callback<LzyResponse<List<PeiFangDetail>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<PeiFangDetail>>> response) {
                if (handleUserError(response)) {
                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<PeiFangDetail>>> response) {
                // When handleError returns false the view gets neither listSuccess nor listNoMore
                // for this page.
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });

    }

    /**
     * Same request as PeiFangList except that the argument goes out as smi_id and rows are parsed
     * as QianDaoDetail. The view therefore receives a different element type through the same
     * listSuccess callback.
     */
    public void PeiFangListbySmiId(User user, String date, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", date);
        params.put("page", page);
        params.put("pagesize", "10");
        OkGo.<LzyResponse<List<QianDaoDetail>>>post("https://crm.shop.example/v0.2/ps_index/user_trajectory_next_new").params(params).execute(new Callback<LzyResponse<List<QianDaoDetail>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<QianDaoDetail>>> response) {
                if (handleUserError(response)) {
                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<QianDaoDetail>>> response) {
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });

    }
}
