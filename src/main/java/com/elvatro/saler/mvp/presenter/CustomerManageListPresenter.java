/*
 * Loads and updates store and sales-person lists for a BaseMvpListView. Three methods post to the
 * same store_manage endpoint with different filters: all stores with sorting and paging, one sales
 * person's stores, or a map query by region codes. CustomerManageList and GetSaleUser fetch sales
 * lists, and SetSaleUser reassigns a sales person. A list reply that passes handleUserError goes
 * to listSuccess, and a failure that handleError accepts ends with listNoMore. The only shared
 * state is groupId, which only GetSaleUser reads, so set it before calling that method.
 */
package com.elvatro.saler.mvp.presenter;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class CustomerManageListPresenter extends BasePresenter<BaseMvpListView> {


    /**
     * Pages through all stores ten at a time. p is the page number, vip is sent as sort_type and
     * noSale as sort_type_sc.
     */
    public void StoreManageAll(User user, String groupId, String keyword, String vip, String noSale, int p) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("keyword", keyword);
        params.put("group_id", groupId);
        params.put("sort_type", vip);
        params.put("sort_type_sc", noSale);
        params.put("p", p);
        params.put("page_size", "10");
        ((PostRequest) OkGo.post("https://crm.example/v0.2/ps_admin/store_manage")
                .params(params))
                .execute(new Callback<LzyResponse<List<SaleTraceData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SaleTraceData>>> response) {
                        // A reply that fails handleUserError is dropped; otherwise its data list
                        // goes straight to listSuccess.
                        if (!handleUserError(response)) return;
                        mView.listSuccess(response.body().data);

                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SaleTraceData>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * Uses the same endpoint, restricted to one sales person's stores, with keyword search and the
     * same ten-row paging but no group or sort filters.
     */
    public void StoreManagebySaler(User user, String sale_user_id, String keyword, int p) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("sale_user_id", sale_user_id);
        params.put("keyword", keyword);
        params.put("p", p);
        params.put("page_size", "10");
        ((PostRequest) OkGo.post("https://crm.example/v0.2/ps_admin/store_manage")
                .params(params))
                .execute(new Callback<LzyResponse<List<SaleTraceData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SaleTraceData>>> response) {
                        if (!handleUserError(response)) return;
                        mView.listSuccess(response.body().data);

                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SaleTraceData>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * Runs a map query on the same endpoint. It filters by sales person, group, and province,
     * region and city codes, and sends no p or page_size.
     */
    public void StoreManageMap(User user, String sale_user_id, String group_id, String region_province, String region, String city) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("sale_user_id", sale_user_id);
        params.put("group_id", group_id);
        params.put("province_code", region_province);
        params.put("region_code", region);
        params.put("city_code", city);
        ((PostRequest) OkGo.post("https://crm.example/v0.2/ps_admin/store_manage")
                .params(params))
                .execute(new Callback<LzyResponse<List<SaleTraceData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SaleTraceData>>> response) {
                        if (!handleUserError(response)) return;
                        mView.listSuccess(response.body().data);

                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SaleTraceData>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * Lists the sales people of group g_id from sale_manage; the view receives the reply's data as
     * a list page.
     */
    public void CustomerManageList(User userInfo, String g_id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("group_id", g_id);

        ((PostRequest) OkGo.post("https://crm.example/v0.2/ps_admin/sale_manage")
                .params(params))
                .execute(new Callback<LzyResponse<List<SaleTraceData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SaleTraceData>>> response) {
                        if (!handleUserError(response)) return;
                        mView.listSuccess(response.body().data);

                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SaleTraceData>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * Optional group filter for GetSaleUser only; the other methods take their group as an
     * argument and ignore this field.
     */
    private String groupId="";

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Lists sales people for smi_id, narrowed by groupId when it is set.
     */
    public void GetSaleUser(User userInfo, String smi_id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("smi_id", smi_id);
        // TextUtils.isEmpty is true for both null and "", so in either case the group_id key is
        // left out rather than sent blank.
        if (!TextUtils.isEmpty(groupId)) {
            params.put("group_id", groupId);
        }
        ((PostRequest) OkGo.post("https://crm.example/v0.2/ps_admin/sale_list")
                .params(params))
                .execute(new Callback<LzyResponse<List<SaleTraceData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SaleTraceData>>> response) {
                        if (!handleUserError(response)) return;
                        mView.listSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SaleTraceData>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    //关联门店重新指定销售
    public void SetSaleUser(User userInfo, String saleId, String sale_id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        // saleId is sent as smi_id and sale_id as sale_user_id, so the argument order matters when
        // calling.
        params.put("smi_id", saleId);
        params.put("sale_user_id", sale_id);
        ((PostRequest) OkGo.post("https://crm.example/v0.2/ps_admin/set_sale_user")
                .params(params))
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (!handleUserError(response)) return;
                        // The server's msg is shown through showError even on success, and then
                        // complete is called; this method does not reload any list itself.
                        mView.showError(response.body().msg);
                        mView.complete();

                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // A failed reassignment is reported the same way as a failed list load,
                        // with listNoMore.
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }
}
