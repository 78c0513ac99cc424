/*
 * View contract: one callback receives a FeedBackHomeBean, and two others take no arguments and
 * signal completion.
 */
package com.elvatro.saler.mvp.contract.feedback;

import com.elvatro.saler.model.FeedBackHomeBean;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

public interface FeedbackHomeView extends BaseMvpView {
    void onSuccessDetails(FeedBackHomeBean bean);
    void onSuccessAdd();
    void onSuccessRevoke();

}
