/*
 * Sends one accompany check-in record built from the caller's strings and reports the server's
 * reply to a BaseMvpView.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class PeiFangDetailPresenter extends BasePresenter<BaseMvpView> {
    /**
     * Each argument maps to one form field unchanged: bright to bright_spot, dark to scotoma, sk,
     * sam and pay to is_sk, is_sample and is_pay, and content to plan. No argument is validated
     * here.
     */
    public void SavePeiFang(User user, String pid, String smiid, String bduserid, String type, String bright, String dark, String sk, String sam, String pay, String content) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("pid", pid);
        params.put("smi_id", smiid);
        params.put("bd_user_id", bduserid);
        params.put("type", type);
        params.put("bright_spot", bright);
        params.put("scotoma", dark);
        params.put("is_sk", sk);
        params.put("is_sample", sam);
        params.put("is_pay", pay);
        params.put("plan", content);
        OkGo.<LzyResponse<String>>post("https://crm.shop.example/v0.2/ps_index/add_accompany_checkin").params(params).execute(new Callback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                // On success the server's msg is shown through showError before complete is
                // called, so a message appears even when the save worked. On error only
                // handleError runs, and complete is not called.
                if (handleUserError(response)) {
                    mView.showError(response.body().msg);
                    mView.complete();
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
            }
        });
    }
}
