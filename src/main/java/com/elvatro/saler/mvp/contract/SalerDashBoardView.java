/*
 * List view over SaleDashBoradHomeBean.TeamListDTO rows that also receives the whole home bean,
 * plus an argument-free error callback.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.SaleDashBoradHomeBean;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface SalerDashBoardView extends BaseMvpListView<SaleDashBoradHomeBean.TeamListDTO> {
    void SaleDashBoradHomeSuccess(SaleDashBoradHomeBean homeBean);

    void SaleDashBoradHomeError();
}
