/*
 * Fetches one page of special after-sales requests for the list screen. It posts the user's id and
 * token with page, status, name filter and group, and hands the list to the view's listSuccess.
 * Results pass through the base class's handleUserError, and failed requests go to handleError.
 */
package com.elvatro.saler.saleman;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SpecialAfterSaleOrderModel;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SpecialApplicationPresenter extends BasePresenter<BaseMvpListView>{

    public void SuccessShow(User user, int page, int status, String ename,String group_id) {
        // The loading indicator is shown before the request is sent.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("page", page);
        // Page size is fixed at 20, whatever page is asked for.
        params.put("pagesize", "20");
        params.put("status", status);
        params.put("user_name",ename);
        params.put("group_id",group_id);
        PostRequest<LzyResponse<List<SpecialAfterSaleOrderModel>>> get = OkGo.post("https://crm.example/v0.2/ps_sales/get_ts_list_manage");
        get.params(params)
                .execute(new Callback<LzyResponse<List<SpecialAfterSaleOrderModel>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SpecialAfterSaleOrderModel>>> response) {
                        // The data reaches the view only when handleUserError returns true, and it
                        // is passed unchanged even if null.
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SpecialAfterSaleOrderModel>>> response) {
                        // Network or parse failures go to the shared base handler.
                        handleError(response);
                    }
                });
    }
}
