/*
 * Backs the feedback home screen: it adds a new feedback entry, loads one entry's details and
 * revokes an entry. Adding posts the presenter's own feedBackHomeBean as JSON, so the screen must
 * fill that field before calling postHomeFeedBackAdd. Details and revoke put the feedback id into
 * the URL path. Each response goes through handleUserError, so the matching view call runs only
 * for a code-200 body while a view is attached. Failures only hide the progress UI and may show
 * the exception text.
 */
package com.elvatro.saler.mvp.presenter.feedback;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.JsonJavaCallback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.FeedBackHomeBean;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.contract.feedback.FeedbackHomeView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class FeedbackHomePresenter extends BasePresenter<FeedbackHomeView> {

    /**
     * The exact object serialized and posted by postHomeFeedBackAdd; whatever it holds at call
     * time is what the server receives.
     */
    public FeedBackHomeBean feedBackHomeBean = new FeedBackHomeBean();

    public String imagOrder;

    public String smi_id;

    public String data;

    public SaleTraceData salerdata;

    public String taskId;

    public int listType;

    public boolean isAdd;

    public String listDetailId;

    public void postHomeFeedBackAdd() {

        // Gson's defaults drop null fields, so bean fields left unset are not sent at all.
        Gson gson = new Gson();
        ((PostRequest) OkGo.<LzyResponse<String>>post("https://feedback-api.example/rs-java/feedback/add")
                .upJson(gson.toJson(feedBackHomeBean))).execute(new JsonJavaCallback<LzyResponse<String>>() {

            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                        // The success text goes through showError, the message display inherited
                        // from BaseMvpView, before onSuccessAdd runs.
                        mView.showError("提交成功");
                        mView.onSuccessAdd();
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {

                // No ShowLoading precedes these requests, but handleError still hides the progress
                // UI.
                handleError(response);

            }

        });

    }

    /**
     * id is appended to the path as given, so id "42" requests .../detail/42, and a null id
     * becomes the text "null".
     */
    public void getHomeFeedBackDetails(String id) {
        OkGo.<LzyResponse<FeedBackHomeBean>>get("https://feedback-api.example/rs-java/feedback/app/query/detail/" + id).execute(new JsonJavaCallback<LzyResponse<FeedBackHomeBean>>() {

            @Override
            public void onSuccess(Response<LzyResponse<FeedBackHomeBean>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                        // The view receives the bean from the response, not the presenter's
                        // feedBackHomeBean field, which stays unchanged.
                        mView.onSuccessDetails(response.body().data);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<FeedBackHomeBean>> response) {

                handleError(response);

            }

        });

    }

    /**
     * feedbackId goes into the URL path and appUserId is sent as a form parameter of the POST.
     */
    public void postHomeFeedBackRevoke(String feedbackId, String appUserId) {

        HttpParams params = new HttpParams();
        params.put("appUserId", appUserId);

        ((PostRequest) OkGo.<LzyResponse<String>>post("https://feedback-api.example/rs-java/feedback/revoke/" + feedbackId)
                .params(params)).execute(new JsonJavaCallback<LzyResponse<String>>() {

            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                        // The String data in the body is not read; only the fact of success is
                        // passed on.
                        mView.onSuccessRevoke();
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {

                handleError(response);

            }

        });

    }



}
