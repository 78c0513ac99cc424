/*
 * Adds and edits key contacts for the attached ContactAddView, posting fields from a ContactData
 * together with the user's id and token. Both methods report success through the same
 * requestSuccess callback. Failures go only to handleError, so the view gets no callback of its
 * own when a request fails.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ContactData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.ContactAddView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

/**
 * @describe 联系人增加编辑
 */
public class ContactsAddPresenter extends BasePresenter<ContactAddView> {


    /**
     * @describe 添加联系人
     */
    public void contactAdd(User user, ContactData contactData) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        // A new contact is tied to a store by smi_id and carries a name and mobile number; the
        // edit request below sends none of these three.
        params.put("smi_id", contactData.getSmi_id());
        params.put("contact_name", contactData.getContact_name());
        params.put("mobile", contactData.getMobile());
        params.put("enabled", contactData.getEnabled());
        params.put("roles", contactData.getRoles());
        params.put("sex", contactData.getSex());
        OkGo.<LzyResponse<Object>>post("https://sales-api.example/v0.2/ps_store/add_kp_contact").params(params).execute(new Callback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                if (handleUserError(response)) {
                    mView.requestSuccess();
                }
            }

            @Override
            public void onError(Response<LzyResponse<Object>> response) {
                handleError(response);
            }
        });
    }

    /**
     * @describe 编辑联系人
     */
    public void contactEdit(User user, ContactData contactData) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        // An edit identifies the contact by its id and sends only enabled, roles and sex, so name,
        // mobile and store are not sent through this call.
        params.put("id", contactData.getId());
        params.put("enabled", contactData.getEnabled());
        params.put("roles", contactData.getRoles());
        params.put("sex", contactData.getSex());
        OkGo.<LzyResponse<Object>>post("https://sales-api.example/v0.2/ps_store/edit_kp_contact").params(params).execute(new Callback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                if (handleUserError(response)) {
                    // requestSuccess takes no arguments, so nothing from the server response
                    // reaches the view here; the view only learns that the call passed
                    // handleUserError.
                    mView.requestSuccess();
                }
            }

            @Override
            public void onError(Response<LzyResponse<Object>> response) {
                handleError(response);
            }
        });
    }
}
