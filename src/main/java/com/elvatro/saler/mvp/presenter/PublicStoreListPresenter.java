/*
 * Loads publicly listed stores for a region, either as a paged list with a total count or as one
 * unpaged set for the map, and posts selected store ids to be added. The province, region and city
 * codes arrive as arguments. town_code is a public field that both list methods read, so callers
 * set it before either call. Each method calls ShowLoading, forwards results only when
 * handleUserError returns true and leaves failures to handleError.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.PublicStoreResponse;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.PublicStoreView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class PublicStoreListPresenter extends BasePresenter<PublicStoreView>{
    /**
     * Read at request time by PublicStoreList and PublicStoreListMap, and put without any check in
     * both.
     */
    public String town_code;

    /**
     * Pages 20 stores at a time, sending page as given. The response wraps the rows together with
     * a max count, so success makes two view calls in order: listSuccess with the page's rows,
     * then GetMaxCount with the total.
     */
    public void PublicStoreList(User user,String sort,String province_code,String region_code,String city_code,int page){
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("sort", sort);
        httpParams.put("province_code", province_code);
        httpParams.put("region_code", region_code);
        httpParams.put("city_code", city_code);
        httpParams.put("town_code", town_code);
        httpParams.put("page",page);
        httpParams.put("pagesize","20");
        OkGo.<LzyResponse<PublicStoreResponse>>post("https://crm.example/v0.2/ps_index/public_store_list")
                .params(httpParams)
                .execute(new Callback<LzyResponse<PublicStoreResponse>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PublicStoreResponse>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data.getData());
                            mView.GetMaxCount(response.body().data.getMax_count());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<PublicStoreResponse>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Uses the same region filters as PublicStoreList but sends no sort, page or pagesize. The
     * body decodes as a bare List of SaleTraceData rather than the wrapper, so no count reaches
     * the view.
     */
    public void PublicStoreListMap(User user,String province_code,String region_code,String city_code){
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("province_code", province_code);
        httpParams.put("region_code", region_code);
        httpParams.put("city_code", city_code);
        httpParams.put("town_code", town_code);
        OkGo.<LzyResponse<List<SaleTraceData>>>post("https://crm.example/v0.2/ps_index/public_store_list_map")
                .params(httpParams)
                .execute(new Callback<LzyResponse<List<SaleTraceData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SaleTraceData>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SaleTraceData>>> response) {
                        handleError(response);
                    }
                });
    }


    /**
     * ids goes to the server unchanged as a single string parameter.
     */
    public void AddStore(User user,String ids){
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("ids", ids);
        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/ps_index/add_store")
                .params(httpParams)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // The server's msg is passed to showError even on success, and complete is
                        // called after it.
                        if (handleUserError(response)) {
                            mView.showError(response.body().msg);
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }
}
