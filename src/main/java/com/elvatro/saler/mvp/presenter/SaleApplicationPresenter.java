/*
 * Builds requests for an after-sale application screen and hands the parsed replies back to the
 * SaleApplicationActivity view. Each public method first calls ShowLoading, packs the user's id
 * and token plus its own arguments into HttpParams, and fires an asynchronous OkGo request whose
 * Callback reports to mView. Results reach the view only when handleUserError accepts the
 * response, and failures go to handleError. Loading an application, loading the reason list and
 * submitting the form share no state here beyond mView, so the view decides their order.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.aftersale.SaleApplicationActivity;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ReasonData;
import com.elvatro.saler.model.SaleApplicationModel;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SaleApplicationPresenter extends BasePresenter<SaleApplicationActivity> {
    /**
     * Posts code and as_no to fetch one application's details. user must be non-null, because its
     * id and token are read before the request starts.
     */
    public void SuccessShow(User user,String code,String as_no){
        ShowLoading();
        HttpParams params =new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("code",code);
        params.put("as_no",as_no);
        OkGo.<LzyResponse<SaleApplicationModel>>post("https://crm-api.example/v0.2/ps_sales/get_as_info")
                .params(params)
                .execute(new Callback<LzyResponse<SaleApplicationModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SaleApplicationModel>> response) {
                        if (handleUserError(response)) {
                            // body().data is passed to the view without any check, so the view
                            // receives whatever the server put in data.
                            mView.SuccessShowData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SaleApplicationModel>> response) {
                        handleError(response);
                    }
                });
    }
    /**
     * Fetches the reason list with a GET rather than a POST, and sends only the user's id and
     * token.
     */
    public void getReasonType(User user){
        ShowLoading();
        HttpParams params =new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        OkGo.<LzyResponse<List<ReasonData>>>get("https://crm-api.example/v0.2/ps_sales/get_ts_reason")
                .params(params)
                .execute(new Callback<LzyResponse<List<ReasonData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ReasonData>>> response) {
                        if (handleUserError(response)) {
                            // data is the same list object as response.body().data, so the
                            // reordering below changes the response's list in place before the
                            // view sees it.
                            List<ReasonData> data = response.body().data;
                            // Move the "other" reason from the front to the end of the list
                            if(data.size()>0) {
                                if (response.body().data.get(0).getValue().equals("其它")) {
                                    // The append must come before the removal. With [其它, A, B],
                                    // the add gives [其它, A, B, 其它] and remove(0) leaves [A, B,
                                    // 其它]. A one-element list ends as it started.
                                    data.add(data.get(0));
                                    data.remove(0);
                                }
                            }
                            mView.ShowReason(data);
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<List<ReasonData>>> response) {
                        handleError(response);
                    }
                });
    }
    /**
     * Submits the application form. Every argument is sent under a key of the same name, and none
     * is checked here, so empty strings reach the server as they are.
     */
    public void SuccessCommit(User user,String content,String area_name,String smi_id,String sku_code
    ,String shop_count,String type,String remark,String as_time,String approval_no,String shop_name
    ,String city_name,String pay_time,String brand_name,String shop_price,String code,String as_no
    ,String is_currency,String reason_type){
        ShowLoading();
        HttpParams params =new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("content",content);
        params.put("area_name",area_name);
        params.put("smi_id",smi_id);
        params.put("sku_code",sku_code);
        params.put("shop_count",shop_count);
        params.put("type",type);
        params.put("remark",remark);
        params.put("as_time",as_time);
        params.put("approval_no",approval_no);
        params.put("shop_name",shop_name);
        params.put("city_name",city_name);
        params.put("pay_time",pay_time);
        params.put("brand_name",brand_name);
        params.put("shop_price",shop_price);
        params.put("code",code);
        params.put("as_no",as_no);
        params.put("is_currency",is_currency);
        params.put("reason_type",reason_type);
        OkGo.<LzyResponse<SaleApplicationModel>>post("https://crm-api.example/v0.2/ps_sales/add_as_contract")
                .params(params)
                .execute(new Callback<LzyResponse<SaleApplicationModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SaleApplicationModel>> response) {
                        if (handleUserError(response)) {
                            // The reply's data is not read; a successful submit only tells the
                            // view to finish.
                            mView.getfinish();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SaleApplicationModel>> response) {
                        handleError(response);
                    }
                });
    }
}
