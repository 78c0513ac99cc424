/*
 * Loads one page of special after-sale orders, twenty per page, and passes them to the activity,
 * which serves as the view type here.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.aftersale.SpecialAfterSaleOrderActivity;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SpecialAfterSaleOrderModel;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SpecialAfterSaleOrderPresenter extends BasePresenter<SpecialAfterSaleOrderActivity> {

    public void SuccessShow(final User user, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        // page is sent as given, while pagesize is fixed at "20", so the caller steps page to read
        // further rows.
        params.put("page", page);
        params.put("pagesize", "20");
        OkGo.<LzyResponse<List<SpecialAfterSaleOrderModel>>>post("https://crm-api.example/v0.2/ps_sales/get_ts_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<SpecialAfterSaleOrderModel>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SpecialAfterSaleOrderModel>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SpecialAfterSaleOrderModel>>> response) {
                        // A response that arrived with HTTP status 200 but still ended in onError
                        // also shows the activity's error state; handleError runs in every case.
                        if (response.code() == 200) {
                            mView.ShowError();
                        }
                        handleError(response);
                    }
                });
    }

}
