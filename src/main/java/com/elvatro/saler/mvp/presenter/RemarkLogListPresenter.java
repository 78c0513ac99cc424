/*
 * Loads the remark log for one smi_id into a generic list view. The user's id and token are posted
 * together with smi_id. The returned list goes to listSuccess when handleUserError accepts the
 * response, and listNoMore is called when handleError returns true.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Remarklog;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class RemarkLogListPresenter extends BasePresenter<BaseMvpListView<Remarklog>> {

    /**
     * ShowLoading runs before the request. No paging parameter is sent, so the whole log arrives
     * in one listSuccess call.
     */
    public void RemarkLogList(User user, String smi_id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", smi_id);
        OkGo.<LzyResponse<List<Remarklog>>>post("https://crm.vendor.example/v0.2/ps_intent/get_sale_member_log")
                .params(params)
                .execute(new Callback<LzyResponse<List<Remarklog>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Remarklog>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Remarklog>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

}
