/*
 * Saves a salesperson's allowed areas and reads back the list of allowed areas. Both requests post
 * the user's id and token. The save reports completion to the view, and the read joins the
 * returned area names into one comma-separated label.
 */
package com.elvatro.saler.mvp.presenter;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SelectData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.AllowAreaView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SetSalerAreaPresenter extends BasePresenter<AllowAreaView> {

    /**
     * The three code strings are sent as given, so the caller builds any joined list of codes. On
     * success the view's complete runs first, then showError displays a fixed confirmation text.
     */
    public void SetSalerArea(User user, String provinceCodes, String regionCodes, String cityCodes) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("province_code",provinceCodes);
        params.put("region_code",regionCodes);
        params.put("city_code",cityCodes);
        OkGo.<LzyResponse<User>>post("https://crm.example/v0.2/ps_index/set_sale_fencing")
                .params(params)
                .execute(new Callback<LzyResponse<User>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<User>> response) {
                        if (handleUserError(response)){
                            mView.complete();
                            mView.showError("设定成功");
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<User>> response) {
                        handleError(response);
                    }
                });

    }

    public void GetAllowAreaList(User user) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        // Also sends the user's group id and is_bdm flag, which the save request does not send.
        params.put("group_id",user.getGroup_id());
        params.put("is_bdm",user.getIs_bdm());
        OkGo.<LzyResponse<List<SelectData>>>post("https://crm.example/v0.2/ps_bdm/get_bdm_allow_area_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<SelectData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SelectData>>> response) {
                        if (handleUserError(response)){
                            List<SelectData> selectDataList=response.body().data;
                            String areas="";
                            // Each name is followed by a comma and the last comma is cut below, so
                            // names "A" and "B" give "A,B" after the fixed label.
                            for (SelectData selectData:selectDataList)
                            {
                                areas=areas+selectData.getName()+",";
                            }
                            // An empty list leaves areas empty, and then the view is not called at
                            // all.
                            if(!TextUtils.isEmpty(areas)) {
                                mView.GetAllowAreaSuccess("负责区域：" + areas.substring(0, areas.length() - 1));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SelectData>>> response) {
                        handleError(response);
                    }
                });
    }
}
