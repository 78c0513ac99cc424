/*
 * Drives the order-for-a-store screen, and its view type is the OrderforHimActivity class itself
 * rather than a contract interface. The four requests share one pattern: show loading, then post
 * the user's id and token with method-specific fields. On success the payload goes to a matching
 * activity method once handleUserError accepts it, and failures go to handleError. getHelpHimFood,
 * BrandList and CategoryList each return a list to the activity, while getADDBuyCar returns only
 * the server's message.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.HelpHimModel;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.elvatro.saler.saleman.order.OrderforHimActivity;

import java.util.List;

public class HelpHimPresenter extends BasePresenter<OrderforHimActivity> {

    /**
     * Fetches one page of products for the store given by toid, which is sent as smi_id. Results
     * are filtered by brand parameters, leaf category and search text. The caller supplies page,
     * while pagesize stays fixed at 20.
     */
    public void getHelpHimFood(User user, String brand_params, String cate_leaf_id, int page, String search_name, String toid) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("brand_params", brand_params);
        params.put("cate_leaf_id", cate_leaf_id);
        // order and ordertype are always sent with the same fixed values, so callers cannot change
        // them through this method.
        params.put("order", 1);
        params.put("ordertype", 4);
        params.put("page", page);
        params.put("pagesize", 20);
        params.put("search_name", search_name);
        params.put("smi_id", toid);
        OkGo.<LzyResponse<List<HelpHimModel>>>post("https://crm-api.example/v0.2/ps_sales/get_store_cart_list").params(params).execute(new Callback<LzyResponse<List<HelpHimModel>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<HelpHimModel>>> response) {
                if (handleUserError(response)) {
                    // The presenter keeps no paging state, so each success delivers only the
                    // requested page's items.
                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<HelpHimModel>>> response) {
                handleError(response);
            }
        });
    }

    /**
     * Looks up brands matching kwd; is_area is always sent blank.
     */
    public void BrandList(User user, String kwd) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("kwd", kwd);
        params.put("is_area", "");
        OkGo.<LzyResponse<List<Brand>>>post("https://crm-api.example/v0.2/ps_product/get_brands_list_next").params(params).execute(new Callback<LzyResponse<List<Brand>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Brand>>> response) {
                if (handleUserError(response)) {
                    mView.GetBrandList(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<Brand>>> response) {
                handleError(response);
            }
        });
    }

    /**
     * code is sent as smi_id and cate_leaf_id as category_id, so the request names both a store
     * and a category.
     */
    public void CategoryList(User user, String code, String cate_leaf_id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", code);
        params.put("category_id", cate_leaf_id);
        OkGo.<LzyResponse<List<Category>>>post("https://crm-api.example/v0.2/ps_product/get_category_list").params(params).execute(new Callback<LzyResponse<List<Category>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Category>>> response) {
                if (handleUserError(response)) {
                    mView.GetCategoryList(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<Category>>> response) {
                handleError(response);
            }
        });
    }

    /**
     * Adds counts units of goodsId to the cart for the store identified by smi_id, which the
     * server receives as to_user_id.
     */
    public void getADDBuyCar(User user, String smi_id, String goodsId, int counts) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("to_user_id", smi_id);
        params.put("goods_id", goodsId);
        params.put("num", counts);
        // The response data is typed as a raw List and never read; only body().msg reaches the
        // activity, through getSuccess.
        OkGo.<LzyResponse<List>>post("https://crm-api.example/v0.2/ps_sales/add_store_cart").params(params).execute(new Callback<LzyResponse<List>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List>> response) {
                if (handleUserError(response)) {
                    mView.getSuccess(response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List>> response) {
                handleError(response);
            }
        });
    }

}
