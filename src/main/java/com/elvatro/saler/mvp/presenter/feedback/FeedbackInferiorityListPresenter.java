/*
 * Pages through the user's own feedback entries and through an approval list, reporting each page
 * to a list view. The screen sets the public filter fields and calls a fetch method with a page
 * number. Both fetches show the progress UI first, send a fixed page size of 20 and let
 * handleUserError hide the progress and admit only a code-200 body. An empty page becomes
 * listNoMore and any other page goes to listSuccess, so the view decides paging from that pair of
 * calls.
 */
package com.elvatro.saler.mvp.presenter.feedback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.elvatro.saler.http.JsonJavaCallback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.FeedbackInferiorityListBean;
import com.elvatro.saler.mvp.contract.feedback.FeedbackInferListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class FeedbackInferiorityListPresenter extends BasePresenter<FeedbackInferListView> {

    public String type;
    /**
     * Sent under the key startTime by both fetches.
     */
    public String starTime;
    public String endTime;
    /**
     * Sent as status by getFeedbackApprovalList only; starts at 0.
     */
    public int status = 0;
    /**
     * Sent as appUserId by both fetches.
     */
    public String userId;

    /**
     * Sent as the "type" parameter of getFeedbackList.
     */
    public int listType;

    /**
     * pageNum is sent unchanged; the presenter keeps no record of the last page, so the caller
     * supplies each page number.
     */
    public void getFeedbackList(int pageNum) {
        // Progress shows before the request; handleUserError or handleError hides it on either
        // outcome.
        ShowLoading();
        HttpParams params = new HttpParams();

        params.put("endTime", endTime);
        // Page size is fixed at 20 for both lists.
        params.put("pageSize", 20);
        params.put("startTime", starTime);
        params.put("type", listType);
        params.put("pageNum", pageNum);
        params.put("appUserId", userId);

        ((GetRequest) OkGo.<LzyResponse<FeedbackInferiorityListBean>>get("https://feedback-api.example/rs-java/feedback/query/myFeedback")
                .params(params)).execute(new JsonJavaCallback<LzyResponse<FeedbackInferiorityListBean>>() {

            @Override
            public void onSuccess(Response<LzyResponse<FeedbackInferiorityListBean>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                        // Only a page with zero entries ends the list; a short page, such as one
                        // with 7 entries, still goes to listSuccess.
                        if (response.body().data.getContent().size() == 0) {
                            mView.listNoMore();
                        } else {
                            mView.listSuccess(response.body().data.getContent());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<FeedbackInferiorityListBean>> response) {
                // Errors do not call listNoMore here, so the view only sees the progress UI hidden
                // and perhaps a message.
                handleError(response);
            }
        });
    }

    /**
     * Same paging, page size and callbacks as getFeedbackList, but on the approval endpoint and
     * with status in place of type.
     */
    public void getFeedbackApprovalList(int pageNum) {
        ShowLoading();
        HttpParams params = new HttpParams();

        params.put("endTime", endTime);
        params.put("pageSize", 20);
        params.put("startTime", starTime);
        params.put("pageNum", pageNum);
        params.put("appUserId", userId);
        params.put("status", status);

        ((GetRequest) OkGo.<LzyResponse<FeedbackInferiorityListBean>>get("https://feedback-api.example/rs-java/feedback/query/myApproval")
                .params(params)).execute(new JsonJavaCallback<LzyResponse<FeedbackInferiorityListBean>>() {

            @Override
            public void onSuccess(Response<LzyResponse<FeedbackInferiorityListBean>> response) {
                if (handleUserError(response)) {
                    if (mView != null) {
                        // As in getFeedbackList, an empty content list signals listNoMore rather
                        // than an empty listSuccess.
                        if (response.body().data.getContent().size() == 0) {
                            mView.listNoMore();
                        } else {
                            mView.listSuccess(response.body().data.getContent());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<FeedbackInferiorityListBean>> response) {
                handleError(response);
            }
        });
    }

}
