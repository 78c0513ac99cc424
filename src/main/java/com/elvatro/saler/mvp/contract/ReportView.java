/*
 * View contract with one callback that delivers a list of CustomerReport entries.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.CustomerReport;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface ReportView extends BaseMvpView {

    void GetReportSuccess(List<CustomerReport> customerReports);

}
