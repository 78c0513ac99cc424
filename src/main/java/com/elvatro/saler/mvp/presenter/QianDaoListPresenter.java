/*
 * Loads check-in records page by page, ten per page, for a list view, filtered either by a sales
 * user or by a merchant. Both methods post to the same endpoint with the same parameters apart
 * from the filter key. On success the page of QianDaoDetail records goes to listSuccess, and after
 * a failed request listNoMore is called only when handleError returns true. No paging state is
 * kept here: the caller passes the page number each time.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class QianDaoListPresenter extends BasePresenter<BaseMvpListView<QianDaoDetail>> {

    //签到记录列表
    public void QianDaoList(User user, String sale_user_id, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("sale_user_id", sale_user_id);
        // page is passed as the caller gives it, with no check on its range.
        params.put("page", page);
        // The page size is fixed at "10" and sent as a string, while page is sent as an int.
        params.put("pagesize", "10");
        OkGo.<LzyResponse<List<QianDaoDetail>>>post("https://api.example/v0.2/ps_index/user_trajectory_next")
                .params(params)
                .execute(new Callback<LzyResponse<List<QianDaoDetail>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<QianDaoDetail>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<QianDaoDetail>>> response) {
                        // handleError's boolean decides whether the list is told there is nothing
                        // more to load, so an error can end paging instead of leaving the view
                        // waiting.
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });

    }

    //按商户查询签到记录列表
    public void QianDaoListbySmiId(User user, String smi_id, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        // smi_id takes the place of sale_user_id; nothing else in the request differs from
        // QianDaoList.
        params.put("smi_id", smi_id);
        params.put("page", page);
        params.put("pagesize", "10");
        OkGo.<LzyResponse<List<QianDaoDetail>>>post("https://api.example/v0.2/ps_index/user_trajectory_next")
                .params(params)
                .execute(new Callback<LzyResponse<List<QianDaoDetail>>>() {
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
