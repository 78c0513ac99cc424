/*
 * Loads the child groups of one group for SpecialWarZoneActivity. It posts the user's id and token
 * with group_id and passes the result through handleUserError. A non-null list goes to
 * listSuccess, and a null one makes the view show its empty state through NullShow. Failed
 * requests go to handleError.
 */
package com.elvatro.saler.saleman;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SpecialWarModel;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

/**
 * The view type is the concrete activity, so its NullShow method can be called.
 */
public class SpecialWarZonePresenter extends BasePresenter<SpecialWarZoneActivity> {
    public void SuccessShow(User user, String group_id) {
        // The loading indicator is shown before the request is sent.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("group_id", group_id);
        PostRequest<LzyResponse<List<SpecialWarModel>>> get = OkGo.post("https://crm.example/v0.2/ps_sales/get_group_ts_list");
        get.params(params)
                .execute(new Callback<LzyResponse<List<SpecialWarModel>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SpecialWarModel>>> response) {
                        if (handleUserError(response)) {
                            // Only null data triggers NullShow; an empty list still goes to
                            // listSuccess.
                            if (response.body().data != null) {
                                mView.listSuccess(response.body().data);
                            } else {
                                mView.NullShow();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SpecialWarModel>>> response) {
                        // Network or parse failures go to the shared base handler.
                        handleError(response);
                    }
                });

    }

}
