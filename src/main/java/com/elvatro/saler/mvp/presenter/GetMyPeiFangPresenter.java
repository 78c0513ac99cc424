/*
 * Posts the user's id and token to the current_accompany_list endpoint and passes the
 * QianDaoPeiFang result to a GetMyPeiFangView. Accepted data goes to GetMyPeiFang, and failures go
 * to handleError.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.QianDaoPeiFang;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.GetMyPeiFangView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class GetMyPeiFangPresenter extends BasePresenter<GetMyPeiFangView> {
    /**
     * Unlike the other requests built this way, this method does not call ShowLoading before
     * sending.
     */
    public void CheckMyPeiFang(User userInfo_tag){
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo_tag.getId(), new boolean[0]);
        params.put("token", userInfo_tag.getToken(), new boolean[0]);
        OkGo.<LzyResponse<QianDaoPeiFang>>post("https://crm.example/v0.2/ps_index/current_accompany_list")
                .params(params)
                .execute(new Callback<LzyResponse<QianDaoPeiFang>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<QianDaoPeiFang>> response) {
                        if (handleUserError(response)) {
                            mView.GetMyPeiFang(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<QianDaoPeiFang>> response) {
                       // The view gets no call on failure; only handleError runs.
                       handleError(response);
                    }
                });
    }
}
