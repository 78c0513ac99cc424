/*
 * Fetches sales statistics lists for a list view, in group and ranking forms, each with a plain
 * and a Bdm variant. Each method sends the user's id and token with a type and a filter, posts
 * asynchronously with OkGo, and passes accepted data to listSuccess. Errors go only to
 * handleError, with no listNoMore call. The two Bdm methods show progress by calling
 * mView.showProgressUI(true) directly, where the others call ShowLoading. SaleStatisticsList and
 * SaleStatisticsListBdm post to the same endpoint and differ only in the key under which the
 * filter value is sent.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Statistics;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SaleGroupListPresenter extends BasePresenter<BaseMvpListView> {
    /**
     * Group statistics for one group_id. Unlike the two ranking calls below, no order value is
     * sent.
     */
    public void SaleGroupList(User user, String type, String group_id){
        ShowLoading();
        HttpParams params =new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("type",type);
        params.put("group_id",group_id);
        OkGo.<LzyResponse<List<Statistics>>>post("https://crm-api.example/v0.2/ps_area_admin/sales_area_statistics")
                .params(params)
                .execute(new Callback<LzyResponse<List<Statistics>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Statistics>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Statistics>>> response) {
                        // On failure the view gets no listSuccess or listNoMore call from here;
                        // anything further is left to handleError.
                        handleError(response);
                    }
                });
    }
    /**
     * Ranking statistics filtered by group_id, with order passed through unchanged so the server
     * can sort.
     */
    public void SaleStatisticsList(User user, String type, String group_id, String order){
        ShowLoading();
        HttpParams params =new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("type",type);
        params.put("group_id",group_id);
        params.put("order",order);
        OkGo.<LzyResponse<List<Statistics>>>post("https://crm-api.example/v0.2/ps_admin/sales_sale_statistics_new")
                .params(params)
                .execute(new Callback<LzyResponse<List<Statistics>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Statistics>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Statistics>>> response) {
                        handleError(response);
                    }
                });
    }
    public void SaleStatisticsListBdm(User user, String type, String group_id, String order){
        // Progress is shown through the view here, so any behaviour ShowLoading adds in the other
        // methods does not happen for this call.
        mView.showProgressUI(true);
        HttpParams params =new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("type",type);
        // The group_id argument is sent under the key is_bdm, not group_id, so callers pass the
        // is_bdm value through this parameter.
        params.put("is_bdm",group_id);
        params.put("order",order);
        OkGo.<LzyResponse<List<Statistics>>>post("https://crm-api.example/v0.2/ps_admin/sales_sale_statistics_new")
                .params(params)
                .execute(new Callback<LzyResponse<List<Statistics>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Statistics>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Statistics>>> response) {
                        handleError(response);
                    }
                });
    }
    /**
     * Takes the same inputs as SaleGroupList but posts to the bdm group report endpoint and shows
     * progress through the view.
     */
    public void SaleGroupListBdm(User user, String type, String group_id){
        mView.showProgressUI(true);
        HttpParams params =new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("type",type);
        params.put("group_id",group_id);
        OkGo.<LzyResponse<List<Statistics>>>post("https://crm-api.example/v0.2/ps_bdm/bdm_group_report")
                .params(params)
                .execute(new Callback<LzyResponse<List<Statistics>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Statistics>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Statistics>>> response) {
                      // As in the other methods of this class, a failure does not reach
                      // listSuccess or listNoMore.
                      handleError(response);
                    }
                });
    }
}
