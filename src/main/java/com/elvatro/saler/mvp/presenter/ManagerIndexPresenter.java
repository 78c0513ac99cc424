/*
 * Loads the same ManagerIndexInfo dashboard model from three endpoints (an area-admin index
 * filtered by group, a general index and a BDM index). Each delivers its result through
 * GetManagerIndexSuccess. All three send the user's id and token, and only ManagerIndex adds a
 * group id, taken from its tag argument. None of them calls ShowLoading. On a network error, the
 * view gets complete() only when handleError returns true.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ManagerIndexInfo;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.ManagerIndexView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class ManagerIndexPresenter extends BasePresenter<ManagerIndexView> {

    public void ManagerIndex(User nowUser, String tag){
        HttpParams params=new HttpParams();
        params.put("user_id",nowUser.getId());
        params.put("token",nowUser.getToken());
        // The tag argument is sent as group_id.
        params.put("group_id",tag);
        OkGo.<LzyResponse<ManagerIndexInfo>>post("https://crm.example/v0.2/ps_area_admin/admin_index")
                .params(params)
                .execute(new Callback<LzyResponse<ManagerIndexInfo>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ManagerIndexInfo>> response) {
                        if(!handleUserError(response)) return;
                        mView.GetManagerIndexSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<ManagerIndexInfo>> response) {
                        // complete() runs only when handleError returns true; a false result ends
                        // the callback without notifying the view.
                        if(!handleError(response)) return;
                        mView.complete();
                    }
                });
    }

    /**
     * Sends the same request as ManagerIndex to the general index endpoint, without a group id,
     * and handles the callbacks the same way.
     */
    public void MainIndex(User nowUser){
        HttpParams params=new HttpParams();
        params.put("user_id",nowUser.getId());
        params.put("token",nowUser.getToken());
        OkGo.<LzyResponse<ManagerIndexInfo>>post("https://crm.example/v0.2/ps_index/new_index")
                .params(params)
                .execute(new Callback<LzyResponse<ManagerIndexInfo>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ManagerIndexInfo>> response) {
                        if(!handleUserError(response)) return;
                        mView.GetManagerIndexSuccess(response.body().data);
                    }
                    @Override
                    public void onError(Response<LzyResponse<ManagerIndexInfo>> response) {
                        if(!handleError(response)) return;
                        mView.complete();
                    }
                });
    }

    /**
     * Works like MainIndex but calls the BDM index endpoint.
     */
    public void ManagerIndexBDM(User nowUser){
        HttpParams params=new HttpParams();
        params.put("user_id",nowUser.getId());
        params.put("token",nowUser.getToken());
        OkGo.<LzyResponse<ManagerIndexInfo>>post("https://crm.example/v0.2/ps_bdm/bdm_index")
                .params(params)
                .execute(new Callback<LzyResponse<ManagerIndexInfo>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ManagerIndexInfo>> response) {
                        if(!handleUserError(response)) return;
                        mView.GetManagerIndexSuccess(response.body().data);
                    }
                    @Override
                    public void onError(Response<LzyResponse<ManagerIndexInfo>> response) {
                        if(!handleError(response)) return;
                        mView.complete();
                    }
                });
    }
}
