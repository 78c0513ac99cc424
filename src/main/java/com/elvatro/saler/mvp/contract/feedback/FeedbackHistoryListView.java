/*
 * List view contract over FeedbackInferiorityListBean.ContentDTO items, adding nothing beyond
 * BaseMvpListView.
 */
package com.elvatro.saler.mvp.contract.feedback;

import com.elvatro.saler.model.FeedbackInferiorityListBean;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface FeedbackHistoryListView extends BaseMvpListView<FeedbackInferiorityListBean.ContentDTO> {

}
