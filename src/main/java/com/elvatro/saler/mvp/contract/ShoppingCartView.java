/*
 * View contract that receives ProductCart lists, String messages for delete and order creation, a
 * DBAddShopCart after an update, and an argument-free empty-cart signal.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.DBAddShopCart;
import com.elvatro.saler.model.ProductCart;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface ShoppingCartView extends BaseMvpView {

    void GetShoppingcartList(List<ProductCart> productCartList);

    void GetDeleteShoppingcart(String msg);

    void GetUpdateShoppingcart(DBAddShopCart dbAddShopCart);

    void GetShopcartListisNull();

    void GetSaleCreateOrder(String msg);



}
