/*
 * Handles one special after-sale order for SpecialAfterSaleOrderInsterActivity: loading its
 * details, withdrawing it, and rejecting or agreeing to it with a remark. Every method calls
 * ShowLoading, sends the user's id and token with the order id, and posts asynchronously with
 * OkGo. Only SuccessShow reads the reply, passing its data to SuccessShowData. The other three
 * call getfinish once handleUserError accepts the reply, and all four send failures to
 * handleError.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.aftersale.SpecialAfterSaleOrderInsterActivity;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SaleOrderInsterModel;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class SaleOrderInsterPresenter extends BasePresenter<SpecialAfterSaleOrderInsterActivity> {


    /**
     * Loads the order by id within group_id. SuccessShowData receives body().data without any
     * check.
     */
    public void SuccessShow(User user,String id,String group_id){
        ShowLoading();
        HttpParams params =new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("group_id",group_id);
        params.put("id",id);
        OkGo.<LzyResponse<SaleOrderInsterModel>>post("https://crm-api.example/v0.2/ps_sales/get_ts_info")
                .params(params)
                .execute(new Callback<LzyResponse<SaleOrderInsterModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SaleOrderInsterModel>> response) {
                        if (handleUserError(response)) {
                            mView.SuccessShowData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SaleOrderInsterModel>> response) {
                        handleError(response);
                    }
                });
    }
    /**
     * A withdraw sends only the id, with no remark. The reply is typed as SaleOrderInsterModel,
     * but its data is not used.
     */
    public void SuccessWITHDRAW(User user,String id){
        ShowLoading();
        HttpParams params =new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("id",id);
        OkGo.<LzyResponse<SaleOrderInsterModel>>post("https://crm-api.example/v0.2/ps_sales/cancel_ts_order")
                .params(params)
                .execute(new Callback<LzyResponse<SaleOrderInsterModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SaleOrderInsterModel>> response) {
                        if (handleUserError(response)) {
                            mView.getfinish();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SaleOrderInsterModel>> response) {
                        handleError(response);
                    }
                });
    }
    /**
     * Sends the same fields as SuccessAgree, id and remark, and differs only in its endpoint, so
     * swapping the two calls sends the opposite decision.
     */
    public void SuccessReject(User user,String id,String remark){
        ShowLoading();
        HttpParams params =new HttpParams();
        params.put("user_id",user.getId());
        params.put("remark",remark);
        params.put("token",user.getToken());
        params.put("id",id);
        OkGo.<LzyResponse<SaleOrderInsterModel>>post("https://crm-api.example/v0.2/ps_sales/reject_ts_as")
                .params(params)
                .execute(new Callback<LzyResponse<SaleOrderInsterModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SaleOrderInsterModel>> response) {
                        if (handleUserError(response)) {
                            // After a reject the view is finished in the same way as after a
                            // withdraw or an agree, so it cannot tell the three outcomes apart
                            // from this callback.
                            mView.getfinish();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SaleOrderInsterModel>> response) {
                        handleError(response);
                    }
                });
    }
    /**
     * Posts to the pass endpoint. On success the view finishes exactly as it does after a reject.
     */
    public void SuccessAgree(User user,String id,String remark){
        ShowLoading();
        HttpParams params =new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("remark",remark);
        params.put("id",id);
        OkGo.<LzyResponse<SaleOrderInsterModel>>post("https://crm-api.example/v0.2/ps_sales/pass_ts_as")
                .params(params)
                .execute(new Callback<LzyResponse<SaleOrderInsterModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SaleOrderInsterModel>> response) {
                        if (handleUserError(response)) {
                            mView.getfinish();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SaleOrderInsterModel>> response) {
                        // A failed agree reaches only handleError; getfinish is not called, so the
                        // view stays open.
                        handleError(response);
                    }
                });
    }
}
