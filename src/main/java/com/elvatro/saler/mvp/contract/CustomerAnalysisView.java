/*
 * View contract with one callback that delivers a CustomerAnalysis report object.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.CustomerAnalysis;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

public interface CustomerAnalysisView extends BaseMvpView {

    void GetCustomerReport(CustomerAnalysis customerAnalysis);

}
