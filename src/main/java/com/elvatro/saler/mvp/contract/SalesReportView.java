/*
 * View contract that receives a SalesReport, a list of ReportData, and a User after an identity
 * switch, each through its own callback.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.ReportData;
import com.elvatro.saler.model.SalesReport;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface SalesReportView extends BaseMvpView {
    void GetPersonalStatistics(SalesReport salesReport);

    void GetPersonalStatisticsReport(List<ReportData> reportDataList);

    void GetIdentitySwitch(User user);
}
