/*
 * Callbacks for an after-sale screen: address, type, amount, unit name and reason data each arrive
 * through their own success method, the upload result comes back as a String, and two
 * argument-free methods trigger submitting and a reminder.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.AddressData;
import com.elvatro.saler.model.AfterSaleType;
import com.elvatro.saler.model.Amount;
import com.elvatro.saler.model.DBData;
import com.elvatro.saler.model.UnitName;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface AddAfterSaleView extends BaseMvpView {

    void GetAddressSuccess(List<AddressData> addressData);

    void GetAfterSaleTypeSuccess(List<AfterSaleType> afterSaleTypes);

    void GetAmountSuccess(Amount amount);

    void GetUnitNameSuccess(UnitName unitName);

    void GetAftersalesReasonsSuccess(List<DBData> dbDataList);

    void AfterSaleUploadSuccess(String info);

    void submitAfterSale();

    void showAfterSaleRemind();
}
