/*
 * Asks the server for the map data of one check-in at one store and hands it to a
 * GetCheckLocationView. The request carries the user's id and token plus the check-in and store
 * ids. On success the view receives two callbacks, and transport failures go to the base
 * presenter's handleError.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.CheckMapData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.GetCheckLocationView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class GetQianDaoLocationPresenter extends BasePresenter<GetCheckLocationView> {

    public void GetQianDaoLocation(User user, String checkInId, String smiId){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("checkin_id", checkInId);
        params.put("smi_id", smiId);
        OkGo.<LzyResponse<CheckMapData>>post("https://crm-api.example/v0.2/ps_index/get_check_map").params(params).execute(new Callback<LzyResponse<CheckMapData>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CheckMapData>> response) {
                // Only when the base check passes does the view get the point list first and then
                // the whole CheckMapData object, both from the same response body.
                if(handleUserError(response)){
                    mView.GetCheckLocation(response.body().data.getList());
                    mView.GetStoreLocation(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<CheckMapData>> response) {
                handleError(response);
            }
        });
    }
}
