/*
 * Queries stores that match a keyword and area codes, either page by page for a list or in one
 * large page for a map. Both methods post the same filters, including the public town_code field,
 * which callers set beforehand and which stays in effect for later calls. Results accepted by
 * handleUserError go to listSuccess. Only the paged method also calls listNoMore after a handled
 * error.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class FindStoreListPresenter extends BasePresenter<BaseMvpListView> {
    /**
     * This is not a parameter of either method: whatever value was last assigned is sent as
     * town_code by both requests.
     */
    public String town_code;
   public void FindStoreList(User userInfo_tag,String keyword,String province_code,String region_code,String city_code,int page){
       ShowLoading();
       HttpParams params = new HttpParams();
       params.put("user_id", userInfo_tag.getId(), new boolean[0]);
       params.put("token", userInfo_tag.getToken(), new boolean[0]);
       params.put("keyword", keyword, new boolean[0]);
       params.put("province_code", province_code, new boolean[0]);
       params.put("region_code", region_code, new boolean[0]);
       params.put("city_code", city_code, new boolean[0]);
       params.put("town_code", town_code, new boolean[0]);
       // is_town comes from the User, not from the caller, so it can only change when the User
       // changes.
       params.put("is_town", userInfo_tag.getIs_town(), new boolean[0]);
       // page is sent exactly as the caller gives it, while pagesize is fixed at 20 for every
       // paged request.
       params.put("page", page, new boolean[0]);
       params.put("pagesize", "20", new boolean[0]);
       OkGo.<LzyResponse<List<SaleTraceData>>>post("https://crm.example/v0.2/ps_index/find_store_list")
               .params(params)
               .execute(new Callback<LzyResponse<List<SaleTraceData>>>() {
                   @Override
                   public void onSuccess(Response<LzyResponse<List<SaleTraceData>>> response) {
                       if (handleUserError(response)) {
                           mView.listSuccess(response.body().data);
                       }
                   }

                   @Override
                   public void onError(Response<LzyResponse<List<SaleTraceData>>> response) {
                       // After a failure that handleError returns true for, the list is told there
                       // is no more to load.
                       if (handleError(response)) {
                           mView.listNoMore();
                       }
                   }
               });
   }

    // Loads all stores in one page for the map view.
    public void FindStoreListMap(User userInfo_tag,String keyword,String province_code,String region_code,String city_code){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo_tag.getId(), new boolean[0]);
        params.put("token", userInfo_tag.getToken(), new boolean[0]);
        params.put("keyword", keyword, new boolean[0]);
        params.put("province_code", province_code, new boolean[0]);
        params.put("region_code", region_code, new boolean[0]);
        params.put("city_code", city_code, new boolean[0]);
        params.put("town_code", town_code, new boolean[0]);
        params.put("is_town", userInfo_tag.getIs_town(), new boolean[0]);
        // Page 1 with pagesize 5000 asks for up to 5000 stores in a single request, so no page
        // number is taken from the caller.
        params.put("page", "1", new boolean[0]);
        params.put("pagesize", "5000", new boolean[0]);
        OkGo.<LzyResponse<List<SaleTraceData>>>post("https://crm.example/v0.2/ps_index/find_store_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<SaleTraceData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SaleTraceData>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SaleTraceData>>> response) {
                            // Unlike FindStoreList, a failure here never reaches listNoMore; only
                            // handleError runs.
                            handleError(response);
                    }
                });
    }
}
