/*
 * Uses the same item type as the history list contract: a BaseMvpListView of
 * FeedbackInferiorityListBean.ContentDTO, with nothing added.
 */
package com.elvatro.saler.mvp.contract.feedback;

import com.elvatro.saler.model.FeedbackInferiorityListBean;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface FeedbackInferListView extends BaseMvpListView<FeedbackInferiorityListBean.ContentDTO>{

}
