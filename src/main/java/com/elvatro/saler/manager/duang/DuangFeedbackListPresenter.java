/*
 * Fetches one page of the user's feedback entries from the server and routes the result to
 * DuangFeedbackListActivity. Parameters go out as a POST form with a fixed page size of 20, and
 * the reply is checked with handleUserError before any data is read. The first page is treated
 * differently from later ones so that an empty history shows the no-data view instead of an empty
 * list.
 */
package com.elvatro.saler.manager.duang;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.JsonJavaCallback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class DuangFeedbackListPresenter extends BasePresenter<DuangFeedbackListActivity> {

    /**
     * pageNum is final because the callback reads it to tell the first page apart from later ones.
     */
    public void ShowMessageList(User user, String typeId, final int pageNum, String status) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("typeId", typeId);
        params.put("pageNum", pageNum);
        params.put("status", status);
        params.put("userId", user.getId());
        // The page size goes out as the string "20", not a number.
        params.put("pageSize", "20");
        OkGo.<LzyResponse<DuangFeedBackModel>>post("https://api.example/rs-java/duang/opinion/find/user")
                .params(params)
                .execute(new JsonJavaCallback<LzyResponse<DuangFeedBackModel>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<DuangFeedBackModel>> response) {
                        // Rows are read only when handleUserError returns true; otherwise nothing
                        // is passed to the view here.
                        if (handleUserError(response)) {
                            // an empty first page shows the "no data" view
                            if (pageNum == 1) {
                                if (response.body().data.getContent().size() != 0) {
                                    mView.listSuccess(response.body().data.getContent());
                                } else {
                                    mView.ShowError();
                                }
                            } else {
                                // A later page is handed over even when it has no rows, so
                                // reaching the end never triggers the no-data view.
                                mView.listSuccess(response.body().data.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<DuangFeedBackModel>> response) {
                        handleError(response);
                    }
                });
    }
}
