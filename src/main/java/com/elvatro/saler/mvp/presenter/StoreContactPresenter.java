/*
 * Fetches the contact list of one store, keyed by smi_id, and passes it to a generic list view
 * once handleUserError accepts the response; a failed request goes to handleError.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ContactData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class StoreContactPresenter extends BasePresenter<BaseMvpListView> {

    /**
     * ShowLoading is not called before this request.
     */
    public void StoreContactList(User user, String smi) {
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", smi);
        OkGo.<LzyResponse<List<ContactData>>>post("https://crm-api.example/v0.2/ps_store/store_contact_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<ContactData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ContactData>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ContactData>>> response) {
                        handleError(response);
                    }
                });
    }

}
