/*
 * Fetches a store's brand agency price list and hands it to BrandAgencyActivity, which serves
 * directly as the view. Unlike the other presenters, it sends no token: only the given id as
 * user_id, a page number and a page size of 20. Success data goes to listSuccess after ShowLoading
 * and handleUserError, the same as elsewhere.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.BrandAgencyModel;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.elvatro.saler.saleman.detail.BrandAgencyActivity;

import java.util.List;

public class BrandAgencyPresenter extends BasePresenter<BrandAgencyActivity> {

    /***
     * 获取品牌代理
     */
    public void getBrandAgency(String id, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", id);
        params.put("page",page);
        params.put("pagesize","20");
        OkGo.<LzyResponse<List<BrandAgencyModel>>>post("https://sales-api.example/v0.2/ps_sales/get_store_brand_price_list").params(params).execute(new Callback<LzyResponse<List<BrandAgencyModel>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<BrandAgencyModel>>> response) {
                if (handleUserError(response)) {
                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<BrandAgencyModel>>> response) {
                // Errors go only to handleError; the activity is not told that there are no more
                // pages, so its list state is left as it was.
                handleError(response);
            }
        });
    }
}
