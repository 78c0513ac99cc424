/*
 * Loads the cart for a store identified by smiId in two steps: a summary list, then the details
 * for chosen goods ids. Both requests send only the user's token and smi_id, call ShowLoading
 * first, and pass the parsed data to the view once handleUserError accepts it.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ShoppingListEntity;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.ShoppingCartNewView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.ArrayList;

public class ShoppingCartNewPresenter extends BasePresenter<ShoppingCartNewView> {

    /**
     * Fetches the cart summary. The whole ShoppingListEntity goes to getShoppingCartMinList.
     */
    public void ShoppingCartMinList(final User user, String smiId) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("token", user.getToken());
        params.put("smi_id", smiId);
        OkGo.<LzyResponse<ShoppingListEntity>>post("https://crm-api.example/v0.2/cat/get_cart_min_list")
                .params(params)
                .execute(new Callback<LzyResponse<ShoppingListEntity>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ShoppingListEntity>> response) {
                        if (handleUserError(response)) {
                            mView.getShoppingCartMinList(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ShoppingListEntity>> response) {
                        // After a failed request the view shows the empty-cart state, but only
                        // when handleError returns true; otherwise no view callback runs.
                        if (handleError(response)) {
                            mView.getShoppingCartListIsNull();
                        }
                    }
                });
    }


    /**
     * goodsId is sent unchanged as goods_ids. The reply is parsed straight into a list of the
     * GoodsBean type nested inside ShoppingListEntity, not into a whole entity.
     */
    public void ShoppingCartGoodsList(User user, String smiId, String goodsId) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("goods_ids", goodsId);
        params.put("token", user.getToken());
        params.put("smi_id", smiId);
        OkGo.<LzyResponse<ArrayList<ShoppingListEntity.GoodsDataBean.GoodsListBean.GoodsBean>>>post("https://crm-api.example/v0.2/cat/get_cart_goods_list")
                .params(params)
                .execute(new Callback<LzyResponse<ArrayList<ShoppingListEntity.GoodsDataBean.GoodsListBean.GoodsBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ArrayList<ShoppingListEntity.GoodsDataBean.GoodsListBean.GoodsBean>>> response) {
                        if (handleUserError(response)) {
                            mView.getShoppingCartGoodList(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ArrayList<ShoppingListEntity.GoodsDataBean.GoodsListBean.GoodsBean>>> response) {
                        // A failure here has no empty-state callback, unlike the summary request.
                        handleError(response);
                    }
                });
    }


}
