/*
 * List view over SalerPlanDetail.StoreListBean rows that also receives the full SalerPlanDetail,
 * an OpinionListBean list, and argument-free SetStartPoint and SetNextdayTar confirmations.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.OpinionListBean;
import com.elvatro.saler.model.SalerPlanDetail;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

import java.util.List;

public interface SalerPlanDetailView extends BaseMvpListView<SalerPlanDetail.StoreListBean> {

    void GetSalerPlanDetailSuccess(SalerPlanDetail salerPlanDetail);

    void SetStartPointSuccess();

    void SetNextdayTarSuccess();

    void OpinionListSuccess(List<OpinionListBean> list);
}
