package com.elvatro.saler.user;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Posts the account and password. The User of a reply with code 200 goes to loginSuccess; the
     * caller stores it. 401 and other codes are handled by handleUserError, a failed request by
     * handleError.
     */
    public void login(String account, String password) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("mname", account);
        params.put("password", password);
        OkGo.<LzyResponse<User>>post("https://crm.example/v0.2/ps_index/login")
                .params(params)
                .execute(new Callback<LzyResponse<User>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<User>> response) {
                        if (!handleUserError(response)) return;
                        mView.loginSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<User>> response) {
                        handleError(response);
                    }
                });
    }
}
