/*
 * Serves a store rule-product screen whose view is RuleProductListActivity. One method loads a
 * page of rule products for a store. Two others post a cancel or a re-create action for a rule
 * product by id. The list call also toggles an add view: a successful load hides it, while a
 * failure that handleError accepts calls listNoMore and shows it. Both actions pass only the
 * server's msg text, and both use the same GetCancelRuleProduct method.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.manager.ruleprice.RuleProductListActivity;
import com.elvatro.saler.model.RuleProductListModel;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class RuleProductListPresenter extends BasePresenter<RuleProductListActivity> {
    /**
     * 商家规则管理-规则管理商品信息
     */
    public void RuleProductList(User user, String smi_id, int page) {
        // No ShowLoading call comes before this request, unlike the two action methods below.
        HttpParams httpParams=new HttpParams();
        httpParams.put("user_id",user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("smi_id", smi_id);
        // page goes in as an int, and the page size is fixed at 20.
        httpParams.put("page", page);
        httpParams.put("pagesize", "20");

        OkGo.<LzyResponse<List<RuleProductListModel>>>post("https://crm-api.example/v0.2/ps_sales/get_store_rule_list")
                .params(httpParams)
                .execute(new Callback<LzyResponse<List<RuleProductListModel>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<RuleProductListModel>>> response) {
                        if(handleUserError(response)){
                            // The list is filled before HideAddView runs, and both steps happen
                            // only when handleUserError returns true.
                            mView.listSuccess(response.body().data);
                            mView.HideAddView();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<RuleProductListModel>>> response) {
                        if (handleError(response)) {
                            // On an accepted failure the list is marked as complete and the add
                            // view is shown instead.
                            mView.listNoMore();
                            mView.ShowAddView();
                        }
                    }

                });

    }

    /**
     * Cancels one rule product, with the id sent as given.
     */
    public void CancelRuleProduct(User user,String id) {
        ShowLoading();
        HttpParams httpParams=new HttpParams();
        httpParams.put("user_id",user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("id", id);
        OkGo.<LzyResponse<String>>post("https://crm-api.example/v0.2/ps_index/cancel_rule_shop")
                .params(httpParams)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if(handleUserError(response)){
                            // Only the msg field is passed on; the String data field is not read.
                            mView.GetCancelRuleProduct(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }

                });
    }
    /**
     * Same request shape as CancelRuleProduct but with a different endpoint. Its message also goes
     * to GetCancelRuleProduct, so the callback alone does not show which action ran.
     */
    public void RecreateRuleProduct(User user,String id) {
        ShowLoading();
        HttpParams httpParams=new HttpParams();
        httpParams.put("user_id",user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("id", id);
        OkGo.<LzyResponse<String>>post("https://crm-api.example/v0.2/ps_index/re_rule_shop")
                .params(httpParams)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if(handleUserError(response)){
                            mView.GetCancelRuleProduct(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // As with cancel, handleError's result is ignored, and the view gets no
                        // message on failure.
                        handleError(response);
                    }

                });
    }
}
