/*
 * View contract with two callbacks: one receives a list of FeedBackReasonBean, and the other
 * signals an approval result without data.
 */
package com.elvatro.saler.mvp.contract.feedback;

import com.elvatro.saler.model.FeedBackReasonBean;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface FeedbackHistoryDetailsView extends BaseMvpView {
    void onSuccessReason(List<FeedBackReasonBean> list);
    void onSuccessApprovalSesults();

}
