/*
 * Receives a MyLocation address, a dialog title, store-address check outcomes, SMS code messages,
 * a DBTrace, a create confirmation and a Brand list.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.DBTrace;
import com.elvatro.saler.model.MyLocation;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface SetTraceView extends BaseMvpView {

    void GetAddressPoi(MyLocation location);

    void CheckPoiDialog(String title);

    void CheckStoreAddressSuccess();

    /**
     * On the error path the view gets a list of SaleTraceData, while the success path carries
     * nothing.
     */
    void CheckStoreAddressError(List<SaleTraceData> distanceList);

    void CheckSmsCodeSuccess(String msg);

    void GetSmsCodeSuccess(String msg);

    void GetuploadTrace(DBTrace dbTrace);

    void GetCreateSuccess();

    void GetGroupTextSuccess(List<Brand> brandList);

}
