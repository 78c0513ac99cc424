/*
 * List view over Product rows that also receives an OrderDetail and a ProductOderDetailBean,
 * argument-free success calls for cancel, SetBIsAgain and add-cart, and triggers for an after-sale
 * reminder and list.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.OrderDetail;
import com.elvatro.saler.model.Product;
import com.elvatro.saler.model.ProductOderDetailBean;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface OrderDetailView extends BaseMvpListView<Product> {

    void GetOrderDetailSuccess(OrderDetail orderDetail);

    void CancelOrderSuccess();

    void SetBIsAgainSuccess();

    void AddCartListSuccess();

    void ProductOrderDetailSuccess(ProductOderDetailBean productOder);

    void showAfterSaleRemind();

    void goAfterSalesPlist();
}
