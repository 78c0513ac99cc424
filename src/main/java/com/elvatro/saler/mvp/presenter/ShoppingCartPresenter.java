/*
 * Loads a member's shopping cart and removes goods from it, each as one OkGo POST whose callback
 * reports to ShoppingCartView after handleUserError or handleError decides. The store id for the
 * list comes from the static SHOPSetting.SmiId, not from an argument, so it must be set before
 * ShoppingcartList runs.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ProductCart;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.ShoppingCartView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.elvatro.saler.utils.SHOPSetting;

import java.util.List;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCartView> {


    /**
     * 获取会员的购物车列表
     *
     * @param user
     * @param type
     */
    public void ShoppingcartList(final User user, final String type) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", SHOPSetting.SmiId);
        OkGo.<LzyResponse<List<ProductCart>>>post("https://crm-api.example/v0.2/cat/search_userCat")
                .params(params)
                .execute(new Callback<LzyResponse<List<ProductCart>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ProductCart>>> response) {
                        if (handleUserError(response)) {
                            mView.GetShoppingcartList(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ProductCart>>> response) {
                        // After a failed request the empty-list callback runs only when
                        // handleError returns true.
                        if (handleError(response)) {
                            mView.GetShopcartListisNull();
                        }
                    }
                });
    }

    /**
     * Argument names and sent keys differ: userid is sent as to_user_id, smi_id as goods_id and
     * count as num, while the caller's own id goes as user_id.
     */
    public void Delcart(final User user, String userid, String smi_id, String count) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("to_user_id", userid);
        params.put("num", count);
        params.put("goods_id", smi_id);

        OkGo.<LzyResponse<String>>post("https://crm-api.example/v0.2/ps_sales/del_store_cart")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            // The view receives the response's msg text, not its data.
                            mView.GetDeleteShoppingcart(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }


}
