/*
 * Searches brands by keyword and delivers the matching list to a GetBrandView. Both methods post
 * the user's credentials, the keyword as kwd and the fixed is_area value "isarea" to the same
 * endpoint, so they build identical requests. Accepted data goes to GetBrandSuccess, and failures
 * go only to handleError.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.GetBrandView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class GetBrandPresenter extends BasePresenter<GetBrandView>{
    public void GetBrandListWithArea(User userInfo_tag,String key){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo_tag.getId(), new boolean[0]);
        params.put("token", userInfo_tag.getToken(), new boolean[0]);
        // The search text is sent under the key kwd.
        params.put("kwd", key, new boolean[0]);
        // is_area carries the fixed value "isarea" rather than a flag from the caller.
        params.put("is_area", "isarea", new boolean[0]);
        OkGo.<LzyResponse<List<Brand>>>post("https://crm.example/v0.2/ps_product/get_brands_list_next")
                .params(params)
                .execute(new Callback<LzyResponse<List<Brand>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Brand>>> response) {
                        if (handleUserError(response)) {
                            mView.GetBrandSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Brand>>> response) {
                        handleError(response);
                    }
                });
    }

    public void GetBrandList(User userInfo_tag,String key){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo_tag.getId(), new boolean[0]);
        params.put("token", userInfo_tag.getToken(), new boolean[0]);
        params.put("kwd", key, new boolean[0]);
        // This method sends is_area as well, so for the same key its request matches
        // GetBrandListWithArea exactly.
        params.put("is_area", "isarea", new boolean[0]);
        OkGo.<LzyResponse<List<Brand>>>post("https://crm.example/v0.2/ps_product/get_brands_list_next")
                .params(params)
                .execute(new Callback<LzyResponse<List<Brand>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Brand>>> response) {
                        if (handleUserError(response)) {
                            mView.GetBrandSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Brand>>> response) {
                        // No empty-list or end-of-list callback follows an error; the view is
                        // affected only by what handleError does.
                        handleError(response);
                    }

                });
    }

}
