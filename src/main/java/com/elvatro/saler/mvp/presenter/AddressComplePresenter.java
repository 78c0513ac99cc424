/*
 * Fetches pages of store entries filtered by the area codes held in the public fields, and reports
 * both the page and a total count to AddressCompletionView. Callers set the codes first, then call
 * AddressCompleList for each page.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.AddressCompleListBean;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.AddressCompletionView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class AddressComplePresenter extends BasePresenter<AddressCompletionView> {

    /**
     * Area filters sent with every page request. They start as empty strings and are sent as they
     * stand, so an unset level is sent empty rather than omitted.
     */
    public String city_code = ""; // 城市ID
    public String province_code = ""; // 省ID
    public String region_code = ""; // 区域ID
    public String town_code ="";//城镇ID

    /**
     * Page size is fixed at 20, and pageNum is passed through unchanged. A null or empty list
     * calls listNoMore; otherwise listSuccess gets the page. In every case onSuccessCount then
     * receives the count, so the total updates even on the last, empty page. Nothing reaches the
     * view if mView is already null.
     */
    public void AddressCompleList(User user, int type, int pageNum) {
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("city_code", city_code);
        params.put("is_town", user.getIs_town());
        params.put("province_code", province_code);
        params.put("region_code", region_code);
        params.put("town_code", town_code);
        params.put("type", type);
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        OkGo.<LzyResponse<AddressCompleListBean>>post("https://crm.example/v0.2/ps_index/need_add_town_store_list")
                .params(params)
                .execute(new Callback<LzyResponse<AddressCompleListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<AddressCompleListBean>> response) {
                        if (handleUserError(response)) {
                            if (mView != null) {
                                if (response.body().data.getList() != null) {
                                    if (response.body().data.getList().size() == 0) {
                                        mView.listNoMore();
                                    } else {
                                        mView.listSuccess(response.body().data.getList());
                                    }
                                } else {
                                    mView.listNoMore();
                                }
                                mView.onSuccessCount(response.body().data.getCount());
                            }

                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<AddressCompleListBean>> response) {
                        handleError(response);
                    }
                });
    }


}
