/*
 * List view over SaleTraceData rows that also receives a count, passed as a String.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface GetTraceLevelView extends BaseMvpListView<SaleTraceData> {

    void GetTraceCount(String maxCount);
}
