/*
 * List view over SaleTraceData rows with one argument-free confirmation that an apply succeeded.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface SelectBdView extends BaseMvpListView<SaleTraceData> {

    void applySuccess();
}
