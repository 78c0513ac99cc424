/*
 * Groups the order-detail screen's server calls: an order's detail and its promotion detail,
 * setting a reorder date and remark, checking after-sale status, cancelling an order, and adding
 * products to the cart in one batch. Each call posts the user's id and token plus the identifiers
 * it needs, and reports to OrderDetailView through a method named for the action. All calls except
 * getProductOrderDetail start with ShowLoading. Most success paths first pass handleUserError, and
 * errors go to handleError. checkAfterSaleStatus is the exception: it branches on success or error
 * alone.
 */
package com.elvatro.saler.mvp.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.DBStockOut;
import com.elvatro.saler.model.OrderDetail;
import com.elvatro.saler.model.ProductOderDetailBean;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.OrderDetailView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    public void OrderBDetail(User nowUser, String order_id, String order_number){
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id",nowUser.getId());
        params.put("token",nowUser.getToken());
        params.put("order_id",order_id);
        // Both identifiers are sent as given; the detail reaches GetOrderDetailSuccess as
        // received, null included.
        params.put("order_number",order_number);
        OkGo.<LzyResponse<OrderDetail>>post("https://crm.example/v0.2/ps_index/search_orderDetail")
                .params(params)
                .execute(new Callback<LzyResponse<OrderDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<OrderDetail>> response) {
                        if(!handleUserError(response)) return;
                        mView.GetOrderDetailSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<OrderDetail>> response) {
                        handleError(response);
                    }
                });
    }

    public void SetBIsAgain(User nowUser, String order_number,String date,String reason){
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id",nowUser.getId());
        params.put("token",nowUser.getToken());
        params.put("order_number",order_number);
        // The chosen date is sent as is_again_date and the reason as remark.
        params.put("is_again_date",date);
        params.put("remark",reason);
        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/ps_index/set_b_is_again")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if(!handleUserError(response)) return;
                        // The string in the response body is not used; the view only gets the
                        // success signal.
                        mView.SetBIsAgainSuccess();
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    public void checkAfterSaleStatus(User nowUser, String order_number){
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id",nowUser.getId());
        params.put("token",nowUser.getToken());
        params.put("order_number",order_number);
        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/aftersales/get_after_pay_status")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // Any successful response, whatever its body, hides the progress UI and
                        // opens the after-sales list, because no handleUserError check runs here.
                        mView.showProgressUI(false);
                        mView.goAfterSalesPlist();
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // Any error hides the progress UI and shows the after-sale reminder;
                        // handleError is not called.
                        mView.showProgressUI(false);
                        mView.showAfterSaleRemind();
                    }
                });
    }


    public void CancelOrder(User nowUser, String order_id,String smi_id){
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id",nowUser.getId());
        params.put("token",nowUser.getToken());
        params.put("order_id",order_id);
        // The order is identified by order_id together with smi_id; the view gets no data back,
        // only CancelOrderSuccess.
        params.put("smi_id",smi_id);
        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/ps_order/ps_cancel_order")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if(!handleUserError(response)) return;
                        mView.CancelOrderSuccess();
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    public void AddCartList(User nowUser, String smi_id, List<DBStockOut> productList){
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id",nowUser.getId());
        params.put("token",nowUser.getToken());
        params.put("smi_id",smi_id);
        // The whole product list is serialised by Gson into one JSON string in a single products
        // field, so an empty list is sent as "[]".
        params.put("products",new Gson().toJson(productList));
        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/cat/batch_addCat")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if(!handleUserError(response)) return;
                        mView.AddCartListSuccess();
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }



    public void getProductOrderDetail(User user, String order_id,String order_no,String to_user_id) {
        // Unlike the other calls here, this one starts no loading indicator.
        HttpParams params=new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("order_id",order_id);
        // This endpoint takes the order number under the key order_no, not order_number as in the
        // other calls, and also sends to_user_id.
        params.put("order_no",order_no);
        params.put("to_user_id",to_user_id);
        OkGo.<LzyResponse<ProductOderDetailBean>>post("https://crm.example/v0.2/ps_order/get_order_detail_promotion")
                .params(params)
                .execute(new Callback<LzyResponse<ProductOderDetailBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ProductOderDetailBean>> response) {
                        if(!handleUserError(response)) return;
                        // The promotion detail goes to ProductOrderDetailSuccess as received, null
                        // included.
                        mView.ProductOrderDetailSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<ProductOderDetailBean>> response) {
                        handleError(response);
                    }
                });
    }
}
