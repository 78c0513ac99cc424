/*
 * Makes two independent requests for the main screen. GetUserInfo fetches the current user's
 * profile by id and token and passes it to the view. GetVersion asks for the latest version and
 * prompts an update when the server's number is greater than the one in the code.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.model.Ver;
import com.elvatro.saler.mvp.contract.MainView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainView> {

    public void GetUserInfo(User nowUser){
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id",nowUser.getId());
        params.put("token",nowUser.getToken());
        OkGo.<LzyResponse<User>>post("https://crm.example/v0.2/ps_index/get_user_new_info")
                .params(params)
                .execute(new Callback<LzyResponse<User>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<User>> response) {
                        if(!handleUserError(response)) return;
                        mView.GetUserInfo(response.body().data);
                    }
                    @Override
                    public void onError(Response<LzyResponse<User>> response) {
                        handleError(response);
                    }
                });
    }

    public void GetVersion(){
        // The params are empty, so the version endpoint gets no user id or token, and no loading
        // indicator is started.
        HttpParams params=new HttpParams();
        OkGo.<LzyResponse<Ver>>post("https://crm.example/v0.2/ps_ver")
                .params(params)
                .execute(new Callback<LzyResponse<Ver>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Ver>> response) {
                        if(!handleUserError(response)) return;
                        // compare the server's version with this build's version
                        double serverVer= Double.parseDouble(response.body().data.getVer());
                        double localVer= Double.parseDouble("8.09");
                        // An equal or lower server value does nothing; a newer one shows a message
                        // through showError and then opens the update dialog.
                        if(serverVer>localVer){
                            mView.showError("有新版本请更新");
                            mView.ShowUpdataDialog();
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<Ver>> response) {
                        handleError(response);
                    }
                });
    }
}
