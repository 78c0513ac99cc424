/*
 * Searches suppliers by keyword for a GetSupplierView. The request carries the user's id, token
 * and the keyword, and the returned Brand list goes to the view once the base presenter's
 * handleUserError accepts the response.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.GetSupplierView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class GetSupplierPresenter extends BasePresenter<GetSupplierView> {

    public void GetSupplierList(User user, String kwd){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("kwd", kwd);
        OkGo.<LzyResponse<List<Brand>>>post("https://crm-api.example/v0.2/ps_admin/get_supplier_list").params(params).execute(new Callback<LzyResponse<List<Brand>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Brand>>> response) {
                // When handleUserError returns false the view's success method is not called;
                // transport failures take the separate onError path to handleError.
                if (handleUserError(response)) {
                    mView.GetSupplierSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<Brand>>> response) {
                handleError(response);
            }
        });
    }

}
