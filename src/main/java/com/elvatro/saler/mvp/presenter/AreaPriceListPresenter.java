/*
 * Drives the area price list screen: each public method puts the user's id and token into a form,
 * posts it with OkGo and hands the parsed result to the attached AreaPriceListView. The list
 * request pages results 20 at a time and shows or hides the view's add control depending on
 * whether it succeeded. The cancel and reactivate requests both report the server's message
 * through the same view callback. Every request first calls ShowLoading, and results reach mView
 * only when handleUserError or handleError return true.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.AreaPrice;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.AreaPriceListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class AreaPriceListPresenter extends BasePresenter<AreaPriceListView> {


    //获取地区价格列表
    public void AreaPriceList(User user, String q, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi", q);
        params.put("page", page);
        // Page size is fixed at 20, so the caller moves through results by changing page; the
        // search text q is sent as smi.
        params.put("pagesize", "20");
        OkGo.<LzyResponse<List<AreaPrice>>>post("https://sales-api.example/v0.2/ps_index/sale_area_price_list").params(params).execute(new Callback<LzyResponse<List<AreaPrice>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<AreaPrice>>> response) {
                if (handleUserError(response)) {
                    mView.listSuccess(response.body().data);
                    // A successful list hides the add view and the error branch below shows it, so
                    // the two callbacks always leave it in opposite states.
                    mView.HideAddView();
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<AreaPrice>>> response) {
                if (handleError(response)) {
                    // When handleError allows it, a failed load tells the view there is nothing
                    // more to list.
                    mView.listNoMore();
                    mView.ShowAddView();
                }
            }
        });
    }

    //取消地域商品
    public void CancelAreaProduct(User user, String id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("id", id);
        OkGo.<LzyResponse<String>>post("https://sales-api.example/v0.2/ps_index/cancel_area_shop").params(params).execute(new Callback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    mView.GetCancelRuleProduct(response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                // Errors go only to handleError; the view gets no failure callback of its own
                // here.
                handleError(response);
            }
        });

    }

    //重新生效
    public void RecreateAreaProduct(User user, String id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("id", id);
        OkGo.<LzyResponse<String>>post("https://sales-api.example/v0.2/ps_index/re_rule_shop").params(params).execute(new Callback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    // This uses the same callback as cancelling, so the view receives only the
                    // server message and cannot tell from the callback alone which action
                    // finished.
                    mView.GetCancelRuleProduct(response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
            }
        });

    }
}
