/*
 * Submits a feedback approval result and loads the list of feedback reasons for the feedback
 * history details screen. The submit call serializes the given bean with Gson and posts it as a
 * JSON body. The reason list is a plain GET with no parameters. Both responses pass through
 * handleUserError, so the view hears of success only when the body code is 200 and a view is still
 * attached. Failures go to handleError, which hides the progress UI and may show the exception
 * text.
 */
package com.elvatro.saler.mvp.presenter.feedback;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.JsonJavaCallback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.FeedBackReasonBean;
import com.elvatro.saler.model.FeedBackResoutBean;
import com.elvatro.saler.model.FeedBackSubmitBean;
import com.elvatro.saler.mvp.contract.feedback.FeedbackHistoryDetailsView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class FeedbackHistoryDetailsPresenter extends BasePresenter<FeedbackHistoryDetailsView> {

    /**
     * Public bean the screen can fill; postHomeFeedBackApprovalSubmit posts its argument rather
     * than this field, because the parameter of the same name shadows it.
     */
    public FeedBackSubmitBean feedBackSubmitBean = new FeedBackSubmitBean();

    public void postHomeFeedBackApprovalSubmit(FeedBackSubmitBean feedBackSubmitBean) {
        // Gson leaves out null fields by default, so unset bean values are absent from the JSON
        // body.
        Gson gson = new Gson();
        ((PostRequest) OkGo.<LzyResponse<FeedBackResoutBean>>post("https://feedback-api.example/rs-java/feedback/submit")
                .upJson(gson.toJson(feedBackSubmitBean))).execute(
                new JsonJavaCallback<LzyResponse<FeedBackResoutBean>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<FeedBackResoutBean>> response) {
                        if (handleUserError(response)) {
                            if (mView != null) {
                                // Success carries no data to the view; the returned
                                // FeedBackResoutBean is not read.
                                mView.onSuccessApprovalSesults();
                            }

                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<FeedBackResoutBean>> response) {

                        // Neither request here calls ShowLoading, but handleError still hides the
                        // progress UI.
                        handleError(response);

                    }

                });
    }

    public void postHomeFeedBackReason() {
        // Fixed path with no query parameters; the whole reason list comes back in one response.
        OkGo.<LzyResponse<List<FeedBackReasonBean>>>get("https://feedback-api.example/rs-java/feedback/query/reason/1").execute(
                new JsonJavaCallback<LzyResponse<List<FeedBackReasonBean>>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<List<FeedBackReasonBean>>> response) {

                        if (handleUserError(response)) {
                            if (mView != null) {

                                // The list is passed on as returned, without filtering or copying
                                // into new beans.
                                mView.onSuccessReason(response.body().data);
                            }

                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<List<FeedBackReasonBean>>> response) {
                        handleError(response);
                    }
                });
    }


}
