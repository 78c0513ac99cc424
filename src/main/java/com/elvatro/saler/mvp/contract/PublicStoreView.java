/*
 * List view over SaleTraceData rows that also receives a count, named maxCount, as a String.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface PublicStoreView extends BaseMvpListView<SaleTraceData> {
    void GetMaxCount(String maxCount);
}
