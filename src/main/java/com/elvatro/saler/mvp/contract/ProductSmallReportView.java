/*
 * View contract with one callback that delivers a list of ReportData entries.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.ReportData;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface ProductSmallReportView extends BaseMvpView {

    void GetProductReportDataSuccess(List<ReportData> reportDataList);

}
