/*
 * Fetches the area choices at one level for a given code and delivers them to the matching
 * GetLocationView callback. Both methods send the same user, type and code fields and differ only
 * in the endpoint they post to. Once handleUserError accepts the response, the type string picks
 * the callback. A type other than "1" to "4" still gets data from the server but calls no view
 * method, and errors go to handleError only.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.GetLocationView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.smarttop.library.bean.WheelCode;

import java.util.List;

public class GetLocationPresenter extends BasePresenter<GetLocationView>{
    /**
     * type is final because the anonymous callback reads it when the response arrives, after this
     * method has returned.
     */
    public void GetLocation(User userInfo_tag, final String type, String code){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo_tag.getId(), new boolean[0]);
        params.put("token", userInfo_tag.getToken(), new boolean[0]);
        params.put("type", type, new boolean[0]);
        // code is passed through unchanged; nothing here checks it against type.
        params.put("code", code, new boolean[0]);
        OkGo.<LzyResponse<List<WheelCode>>>post("https://crm.example/v0.2/ps_index/get_location")
                .params(params)
                .execute(new Callback<LzyResponse<List<WheelCode>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<WheelCode>>> response) {
                        // The type is checked only after handleUserError accepts the reply; for
                        // example, type "3" routes the list to GetLocationCity, and "5" matches no
                        // case.
                        if (handleUserError(response)) {
                            // type: 1 province, 2 region, 3 city, 4 town
                            switch (type){
                                case "1":
                                    mView.GetLocationProvince(response.body().data);
                                    break;
                                case "2":
                                    mView.GetLocationRegion(response.body().data);
                                    break;
                                case "3":
                                    mView.GetLocationCity(response.body().data);
                                    break;
                                case "4":
                                    mView.GetLocationTown(response.body().data);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<WheelCode>>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * This method uses the same parameters and the same type dispatch as GetLocation; only the
     * endpoint URL differs.
     */
    public void GetAllLocation(User userInfo_tag, final String type, String code){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo_tag.getId(), new boolean[0]);
        params.put("token", userInfo_tag.getToken(), new boolean[0]);
        params.put("type", type, new boolean[0]);
        params.put("code", code, new boolean[0]);
        OkGo.<LzyResponse<List<WheelCode>>>post("https://crm.example/v0.2/ps_store/get_country_name")
                .params(params)
                .execute(new Callback<LzyResponse<List<WheelCode>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<WheelCode>>> response) {
                        if (handleUserError(response)) {
                            // The type-to-callback mapping is the same as in GetLocation, and a
                            // type outside "1" to "4" again reaches no view method.
                            switch (type){
                                case "1":
                                    mView.GetLocationProvince(response.body().data);
                                    break;
                                case "2":
                                    mView.GetLocationRegion(response.body().data);
                                    break;
                                case "3":
                                    mView.GetLocationCity(response.body().data);
                                    break;
                                case "4":
                                    mView.GetLocationTown(response.body().data);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<WheelCode>>> response) {
                        // As in GetLocation, a failure calls none of the location view methods.
                        handleError(response);
                    }
                });
    }
}
