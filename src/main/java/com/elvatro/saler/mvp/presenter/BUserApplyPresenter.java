/*
 * Loads lists of B-side applications for the attached BUserApplyView. getBDApplyList posts only
 * the user's id and token to one endpoint. getManagerApplyList posts to an admin endpoint with a
 * page number plus the keyword and the province, region and city codes held in this presenter's
 * fields. Those fields start as empty strings and change only through the setters, so a caller
 * sets them before requesting and they persist across calls until set again. Both flows pass data
 * to listSuccess on success and call listNoMore on error when the shared handlers allow it.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.BUserData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.BUserApplyView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class BUserApplyPresenter extends BasePresenter<BUserApplyView> {

    /**
     * This filter state is read by getManagerApplyList each time it builds a request; clearing a
     * filter means setting it back explicitly, because nothing here resets it.
     */
    private String province_code = "";
    private String region_code = "";
    private String city_code = "";
    private String keyword = "";

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * This is an unpaged request: no page, pagesize or filter fields are sent, unlike
     * getManagerApplyList.
     */
    public void getBDApplyList(User user){
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        OkGo.<LzyResponse<List<BUserData>>>post("https://sales-api.example/v0.2/ps_index/get_apply_b").params(params).execute(new Callback<LzyResponse<List<BUserData>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<BUserData>>> response) {
                if (handleUserError(response)){
                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<BUserData>>> response) {
                if (handleError(response)){
                    mView.listNoMore();
                }
            }
        });
    }
    /**
     * @describe 获取客户经理销售经理B端审批列表
     */
    public void getManagerApplyList(User user,int page){
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        // The filter fields are read while the request is built, so a setter called after this
        // point affects only the next request.
        params.put("kwd",keyword);
        params.put("province_code",province_code);
        params.put("region_code",region_code);
        params.put("city_code",city_code);
        params.put("page",page);
        // The page size is fixed at 20, and page selects which slice of that size the server
        // returns.
        params.put("pagesize",20);
        String parmStr="https://sales-api.example/v0.2/ps_admin/get_apply_b";
        OkGo.<LzyResponse<List<BUserData>>>post(parmStr).params(params).execute(new Callback<LzyResponse<List<BUserData>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<BUserData>>> response) {
                if (handleUserError(response)){
                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<BUserData>>> response) {
                if (handleError(response)){
                    mView.listNoMore();
                }
            }
        });
    }


}
