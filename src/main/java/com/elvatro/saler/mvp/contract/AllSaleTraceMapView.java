/*
 * View contract whose single callback, GetAllSaleTraceMap, hands over a list of SaleTraceData
 * records.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface AllSaleTraceMapView extends BaseMvpView {

    void GetAllSaleTraceMap(List<SaleTraceData> saleTraceDataList);

}
