/*
 * Marker contract that adds no callbacks to BaseMvpView.
 */
package com.elvatro.saler.mvp.contract.feedback;

import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

public interface FeedbackInferDetailView extends BaseMvpView {



}
