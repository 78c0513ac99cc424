/*
 * Holds the filter values for the feedback history list screen, each starting as an empty string;
 * it sends no requests of its own.
 */
package com.elvatro.saler.mvp.presenter.feedback;

import com.elvatro.saler.mvp.contract.feedback.FeedbackHistoryListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class FeedbackHistoryListPresenter extends BasePresenter<FeedbackHistoryListView> {

    public String type = "";
    public String startTime = "";
    public String endTime = "";
}
