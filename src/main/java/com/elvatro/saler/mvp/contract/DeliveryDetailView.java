/*
 * View contract with one callback that delivers a single DeliveryDetail object.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.DeliveryDetail;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

public interface DeliveryDetailView extends BaseMvpView {

    void GetDeliveryDetail(DeliveryDetail deliveryDetail);
}
