/*
 * Lists sales users for selection, then submits the chosen one as the target of an apply request.
 * Both requests send the smi_id string held in a field, so setSelectedSmiIds should be called
 * before either request. GetSaleUser adds the group filter only when groupId is non-empty. Listing
 * results go to listSuccess, and the apply request reports either applySuccess or an error
 * message.
 */
package com.elvatro.saler.mvp.presenter;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.SelectBdView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SelectBdPresenter extends BasePresenter<SelectBdView> {
    /**
     * Defaults to an empty string, which means no group filter. Setting it to null has the same
     * effect, because TextUtils.isEmpty treats null as empty.
     */
    private String groupId = "";
    private String selectedSmiIds;

    public void GetSaleUser(User u) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", u.getId());
        params.put("token", u.getToken());
        params.put("smi_id", selectedSmiIds);
        // With groupId set to "" the request carries only user_id, token and smi_id. With "12" it
        // also carries group_id=12.
        if (!TextUtils.isEmpty(groupId))
            params.put("group_id", groupId);
        OkGo.<LzyResponse<List<SaleTraceData>>>post("https://sales-api.example/v0.2/ps_admin/sale_list")
                .params(params).execute(new Callback<LzyResponse<List<SaleTraceData>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<SaleTraceData>>> response) {
                if (handleUserError(response)) {

                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<SaleTraceData>>> response) {
                if (handleError(response)) {

                    mView.listNoMore();
                }
            }
        });
    }

    public void setApplyB(User user, String sale_user_id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        // The chosen salesperson is sent as to_sale_user_id, along with the same smi_id used for
        // listing.
        params.put("to_sale_user_id", sale_user_id);
        params.put("smi_id", selectedSmiIds);
        OkGo.<LzyResponse<String>>post("https://sales-api.example/v0.2/ps_admin/set_apply_b")
                .params(params).execute(new Callback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {

                    mView.applySuccess();
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                if (handleError(response)) {

                    // Prefers the server's msg from the body. Without a body it falls back to the
                    // exception message, and String.valueOf turns a null message into the text
                    // "null". When there is neither a body nor an exception, no error is shown.
                    if (response.body() != null) {
                        mView.showError(response.body().msg);
                    } else if (response.getException() != null) {
                        mView.showError(String.valueOf(response.getException().getMessage()));
                    }
                }
            }
        });
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSelectedSmiIds() {
        return selectedSmiIds;
    }

    public void setSelectedSmiIds(String selectedSmiIds) {
        this.selectedSmiIds = selectedSmiIds;
    }
}
