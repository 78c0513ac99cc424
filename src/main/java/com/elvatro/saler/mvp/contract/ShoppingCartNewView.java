/*
 * Receives cart goods as an ArrayList of the nested GoodsBean type, the whole ShoppingListEntity
 * separately, and an argument-free empty-cart signal.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.ShoppingListEntity;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.ArrayList;

public interface ShoppingCartNewView extends BaseMvpView {

    void getShoppingCartGoodList(ArrayList<ShoppingListEntity.GoodsDataBean.GoodsListBean.GoodsBean> goodsBeansList);

    void getShoppingCartListIsNull();

    void getShoppingCartMinList(ShoppingListEntity data);
}
