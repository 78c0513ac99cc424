/*
 * Loads and saves sales volume targets through authenticated POST requests and reports the results
 * to a SaleVolumeListView. Three loaders (by area, by BDM group and by group) each deliver a
 * SaleVolume through GetSaleVolumeListSuccess. Two setters post a target together with a new_user
 * value and report through SetSaleVolumeSuccess. Every call shows loading first, then adds user_id
 * and token. Results go to the view only when the base presenter's handleUserError accepts the
 * response, and errors go to handleError alone. The presenter holds no fields, so every value
 * arrives as a method argument.
 */
package com.elvatro.saler.mvp.presenter;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SaleVolume;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.SaleVolumeListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class SaleVolumeListPresenter extends BasePresenter<SaleVolumeListView> {
    /**
     * Sends either is_bdm or group_id, never both, to the area volume endpoint.
     */
    public void SaleVolumeList(User user, String group_id, String is_bdm) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        // is_bdm wins when it is non-empty and not "0". For is_bdm "1", the request carries
        // is_bdm=1 and no group_id. For null, "" or "0", it carries group_id instead and leaves
        // is_bdm out.
        if (!TextUtils.isEmpty(is_bdm) && !is_bdm.equals("0")) {
            params.put("is_bdm", is_bdm);
        } else {
            params.put("group_id", group_id);
        }

        OkGo.<LzyResponse<SaleVolume>>post("https://crm.example/v0.2/ps_admin/sale_volume_list_area")
                .params(params)
                .execute(new Callback<LzyResponse<SaleVolume>>() {
                    @Override
                    public void onSuccess(final Response<LzyResponse<SaleVolume>> response) {
                        if (handleUserError(response)) {
                            mView.GetSaleVolumeListSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(final Response<LzyResponse<SaleVolume>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Posts to the BDM volume endpoint with to_group_id rather than group_id. The result goes to
     * the same view callback as the other two loaders, so that callback alone does not show which
     * loader answered.
     */
    public void SaleVolumeListBdm(User user, String to_group_id) {
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("to_group_id", to_group_id);


        OkGo.<LzyResponse<SaleVolume>>post("https://crm.example/v0.2/ps_bdm/set_bdm_volume_list")
                .params(params)
                .execute(new Callback<LzyResponse<SaleVolume>>() {
                    @Override
                    public void onSuccess(final Response<LzyResponse<SaleVolume>> response) {
                        if (handleUserError(response)) {
                            mView.GetSaleVolumeListSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(final Response<LzyResponse<SaleVolume>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Sets a target with only new_user and target beside the credentials. It sends no set_user_id,
     * group_id or is_bdm, unlike SetSaleVolume.
     */
    public void AllSaleVolume(User user, String target, String new_user) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("new_user", new_user);
        params.put("target", target);

        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/ps_admin/set_target")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            // Hands the view response.message(), taken from the response wrapper
                            // rather than from the body's data. Both setters pass the same kind of
                            // text to SetSaleVolumeSuccess.
                            mView.SetSaleVolumeSuccess(response.message());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Sets the target for the user given by set_user_id, optionally scoped to a group.
     */
    public void SetSaleVolume(User user, String set_user_id, String group_id, String target, String new_user, String is_bdm) {
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id", user.getId());
        params.put("token",user.getToken());
        params.put("set_user_id", set_user_id);
        // A null or empty group_id is left out of the request entirely. new_user, target and
        // is_bdm are always sent, even when empty.
        if(!TextUtils.isEmpty(group_id)){
            params.put("group_id", group_id);
        }
        params.put("new_user", new_user);
        params.put("target", target);
        params.put("is_bdm", is_bdm);

        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/ps_admin/sale_volume_set")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.SetSaleVolumeSuccess(response.message());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Loads volumes for one group from the set_group_volume_list endpoint. group_id is sent
     * unconditionally, with no is_bdm switch as in SaleVolumeList.
     */
    public void SaleVolumeListGroup(User user, String group_id) {
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("group_id", group_id);

        OkGo.<LzyResponse<SaleVolume>>post("https://crm.example/v0.2/ps_admin/set_group_volume_list")
                .params(params)
                .execute(new Callback<LzyResponse<SaleVolume>>() {
                    @Override
                    public void onSuccess(final Response<LzyResponse<SaleVolume>> response) {
                        if (handleUserError(response)) {
                            mView.GetSaleVolumeListSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(final Response<LzyResponse<SaleVolume>> response) {
                        handleError(response);
                    }
                });
    }
}
