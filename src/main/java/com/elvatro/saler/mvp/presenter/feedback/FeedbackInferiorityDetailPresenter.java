/*
 * Presenter for the feedback detail view with nothing beyond what BasePresenter provides.
 */
package com.elvatro.saler.mvp.presenter.feedback;

import com.elvatro.saler.mvp.contract.feedback.FeedbackInferDetailView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class FeedbackInferiorityDetailPresenter extends BasePresenter<FeedbackInferDetailView> {

}
