/*
 * List view over SalerPlanDetail.StoreListBean rows, with one callback that delivers such rows for
 * a map and another that delivers the String result of adding customers.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.SalerPlanDetail;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

import java.util.List;

public interface SelectCustomerListView extends BaseMvpListView<SalerPlanDetail.StoreListBean> {


    void GetSalerPlanCustomerMapSuccess(List<SalerPlanDetail.StoreListBean> list);

    void AddSalerPlanCustomerSuccess(String info);
}
