/*
 * Sends four authenticated POST requests about sale rules and reports the results to a list-style
 * view. Every request carries the user's id and token. The two list loaders add a status filter
 * and a page number with a fixed page size of 20, while the two action calls add an id and a type.
 * Each call runs ShowLoading before it builds its parameters. Results reach the view only when the
 * base presenter's handleUserError or handleError returns true: the list loaders feed listSuccess
 * or listNoMore, and the action calls end in complete.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.RuleAreaList;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SaleRulePriceListPresenter extends BasePresenter<BaseMvpListView> {
    /**
     * Loads one page of rules from the ps_manager endpoint. The page number is sent as given, so
     * the caller keeps track of paging.
     */
    public void SaleRulePriceList(User user, String status, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("status", status);
        params.put("page", page);
        // The page size goes out as the string "20" and never changes with page. A caller that
        // checks whether a page came back short should compare against 20 rows.
        params.put("pagesize", "20");
        OkGo.<LzyResponse<List<RuleAreaList>>>post("https://crm.example/v0.2/ps_manager/get_sale_rule_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<RuleAreaList>>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<List<RuleAreaList>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(final Response<LzyResponse<List<RuleAreaList>>> response) {
                        // A failed request tells the view there is nothing more to load, but only
                        // when handleError returns true. Otherwise the view gets no list callback
                        // at all.
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * Sends the same four parameters and uses the same callbacks as SaleRulePriceList, but posts
     * to the ps_sales endpoint. The parameters are put in a different order, but each one is still
     * sent under its own key.
     */
    public void SaleRulePriceLists(User user, String status, int page) {
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("page", page);
        params.put("pagesize", "20");
        params.put("status",status);
        params.put("token", user.getToken());
        params.put("user_id", user.getId());
        OkGo.<LzyResponse<List<RuleAreaList>>>post("https://crm.example/v0.2/ps_sales/get_sale_rule_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<RuleAreaList>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<RuleAreaList>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<RuleAreaList>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * Posts the id and type to the pass_rule_shop endpoint. The view hears complete only when
     * handleUserError accepts the response.
     */
    public void PassRuleShop(User user,String type, String id) {
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("id", id);
        params.put("type", type);
        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/ps_index/pass_rule_shop")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.complete();
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // Unlike the list loaders, this ignores handleError's result, so on
                        // failure the view gets no callback from this method.
                        handleError(response);
                    }
                });
    }

    /**
     * Works like PassRuleShop but posts to the area endpoint and also sends remark. Success
     * likewise ends in complete, and errors go to handleError alone.
     */
    public void PassAreaShop(User user, String type, String id, String remark) {
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("id", id);
        params.put("type", type);
        params.put("remark", remark);

        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/ps_index/pass_area_shop")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }
}
