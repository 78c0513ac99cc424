/*
 * Looks up check-in status and sends session calls for a user. GetQianDaoStatus chooses which
 * account's credentials to send and posts them. It then either shows the returned detail or hides
 * the check-in view on failure. Loginapp and Loginunapp post a user id and driver id to a separate
 * service, and LoginClear posts the old account's credentials. None of these three reads a
 * successful response.
 */
package com.elvatro.saler.mvp.presenter;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.JsonJavaCallback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.ShowQianDaoView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class QianDaoStatusPresenter extends BasePresenter<ShowQianDaoView> {

    /**
     * Shows no loading indicator before posting, unlike the other request methods in these
     * presenters.
     */
    public void GetQianDaoStatus(User user) {
        HttpParams params = new HttpParams();
        // use the original account when acting on behalf of another user
        if (TextUtils.isEmpty(user.getOldid()) || user.getOldid().equals(user.getId())) {
            params.put("user_id", user.getId());
            params.put("token", user.getToken());
        } else {
            params.put("user_id", user.getOldid());
            params.put("token", user.getOldtoken());
        }
        PostRequest postRequest = OkGo.<LzyResponse<QianDaoDetail>>post("https://crm-api.example/v0.2/ps_index/check_in_status").params(params);
        postRequest.execute(new Callback<LzyResponse<QianDaoDetail>>() {
            @Override
            public void onSuccess(Response<LzyResponse<QianDaoDetail>> response) {
                if (handleUserError(response))
                    mView.ShowQianDaoView(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<QianDaoDetail>> response) {
                // This branch checks mView for null itself and never calls handleError. onSuccess,
                // by contrast, defers to handleUserError before using the view.
                if (mView != null)
                    mView.HideQianDaoView();
            }
        });
    }

    public void Loginunapp(String userId, String driverId) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("driverId", driverId);
        PostRequest postRequest = OkGo.<LzyResponse>post("https://box-api.example/rs-java/app/logout").params(params);
        // Uses JsonJavaCallback with the raw LzyResponse type instead of Callback. A successful
        // response is ignored, and only errors reach handleError.
        postRequest.execute(new JsonJavaCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {

            }

            @Override
            public void onError(Response<LzyResponse> response) {
                handleError(response);
            }
        });
    }

    public void Loginapp(String userId, String driverId) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("driverId", driverId);
        // Same parameters and callbacks as Loginunapp, but posted to the login path.
        PostRequest postRequest = OkGo.<LzyResponse>post("https://box-api.example/rs-java/app/login").params(params);
        postRequest.execute(new JsonJavaCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {

            }

            @Override
            public void onError(Response<LzyResponse> response) {
                handleError(response);
            }
        });
    }

    public void LoginClear(User user) {
        HttpParams params = new HttpParams();
        // Always sends oldid and oldtoken. It lacks the fallback GetQianDaoStatus applies when
        // oldid is empty or matches id.
        params.put("user_id", user.getOldid());
        params.put("token", user.getOldtoken());
        PostRequest postRequest = OkGo.<LzyResponse<String>>post("https://crm-api.example/v0.2/ps_index/login_out").params(params);
        postRequest.execute(new Callback<LzyResponse<String>>() {
            // Both callbacks are empty, so neither success nor failure reaches the view or
            // handleError.
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
            }
        });
    }


}
