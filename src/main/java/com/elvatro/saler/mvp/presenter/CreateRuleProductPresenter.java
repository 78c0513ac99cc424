/*
 * Backs the rule product creation screen. Each of the three public methods shows loading, builds
 * an HttpParams set from the signed-in user's id and token plus its own arguments, and posts it
 * with OkGo. Replies arrive on the asynchronous Callback. A reply that passes handleUserError goes
 * to the matching CreateRuleProductView method, and a failed request goes to handleError. The
 * methods share no state, so they can be called in any order.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.CreateRuleProductView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class CreateRuleProductPresenter extends BasePresenter<CreateRuleProductView> {
    /**
     * Looks up brands matching the keyword brand and passes the list in the reply's data to
     * GetBrandList.
     */
    public void BrandList(User
                                  userInfo, String brand) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("kwd", brand);
        params.put("is_area", "");
        ((PostRequest) OkGo.post("https://crm.example/v0.2/ps_sales/get_allow_rule_brand_list")
                .params(params))
                .execute(new Callback<LzyResponse<List<Brand>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Brand>>> response) {
                        // When handleUserError returns false the callback returns without touching
                        // the view, so GetBrandList only receives replies that passed that check.
                        if (!handleUserError(response)) return;
                        mView.GetBrandList(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Brand>>> response) {
                        handleError(response);
                    }
                });
    }
    /**
     * Fetches categories for smi_id under category_id and passes the reply's data list to
     * GetCategoryList.
     */
    public void CategoryList(User
                                     userInfo, String smi_id, String category_id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("smi_id", smi_id);
        params.put("category_id", category_id);
        ((PostRequest) OkGo.post("https://crm.example/v0.2/ps_product/get_category_list")
                .params(params))
                .execute(new Callback<LzyResponse<List<Category>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Category>>> response) {
                        if (!handleUserError(response)) return;
                        mView.GetCategoryList(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Category>>> response) {
                        handleError(response);
                    }
                });
    }
    /**
     * Creates the rule. The smi_id argument is sent under the key user_ids together with brand_id,
     * and the fixed rg_ver and rg_id values go with every call.
     */
    public void CreateRuleProduct(User
                                          userInfo, String smi_id, String brand_id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo.getId());
        params.put("user_ids", smi_id);
        params.put("rg_ver", "8.09");
        params.put("rg_id", "android");
        params.put("token", userInfo.getToken());
        params.put("brand_id", brand_id);
        ((PostRequest) OkGo.post("https://crm.example/v0.2/ps_sales/add_rule_store")
                .params(params))
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (!handleUserError(response)) return;
                        // Only the reply's msg text reaches the view here; its data field is not
                        // read.
                        mView.GetCreateRuleProduct(response.body().msg);
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }
}
