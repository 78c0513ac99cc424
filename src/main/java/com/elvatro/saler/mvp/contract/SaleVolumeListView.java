/*
 * View contract that receives a SaleVolume object and the String message returned after setting a
 * sale volume.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.SaleVolume;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

public interface SaleVolumeListView extends BaseMvpView {

    void GetSaleVolumeListSuccess(SaleVolume saleVolume);

    void SetSaleVolumeSuccess(String msg);

}
