/*
 * List view over ReasonSelectBean items, plus one callback that takes a message string.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.ReasonSelectBean;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface VisitObjectiveView extends BaseMvpListView<ReasonSelectBean> {
    void AddSalerPlanCustomerSuccess(String msg);
}
