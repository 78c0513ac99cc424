/*
 * Requests the product feedback tied to the current user and feeds it to a list view of FeedBack
 * items. FeedbackList builds the post from the User alone. Accepted data goes to listSuccess, and
 * an error that handleError returns true for calls listNoMore.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.FeedBack;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class FeedbackListPresenter extends BasePresenter<BaseMvpListView<FeedBack>> {
    public void FeedbackList(User userInfo_tag){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo_tag.getId(), new boolean[0]);
        params.put("token", userInfo_tag.getToken(), new boolean[0]);
        // The same user id goes out twice, as user_id and as sale_user_id, so the server receives
        // this user both as the caller and as the sales user.
        params.put("sale_user_id", userInfo_tag.getId(), new boolean[0]);
        OkGo.<LzyResponse<List<FeedBack>>>post("https://crm.example/v0.2/ps_index/get_product_feedback")
                .params(params)
                .execute(new Callback<LzyResponse<List<FeedBack>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<FeedBack>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<FeedBack>>> response) {
                        // A false result from handleError leaves the list without a listNoMore
                        // call.
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }
}
