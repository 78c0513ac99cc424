/*
 * Loads paged customer report lists for a generic list view from four report endpoints. Each
 * method posts the user's id and token, a group id, a post value, page number p and a fixed page
 * size of 10, plus its own filters. On success it passes the CustomerReport's inner list to
 * listSuccess, and on a handled error it calls listNoMore. The presenter keeps no fields of its
 * own, so each call stands alone and the caller tracks which page to ask for next.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.CustomerReport;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class ReportListPresenter extends BasePresenter<BaseMvpListView> {

    /**
     * storeType is sent as level, whereas the other methods send their level argument as order.
     */
    public void StoreTypeList(User user, String storeType, String groupId, String post, int i) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("level", storeType);
        params.put("group_id", groupId);
        params.put("post", post);
        // i is the page number sent as p. The page size is the string 10 in every method, so the
        // caller advances i to load more.
        params.put("p", i);
        params.put("page_size", "10");
        OkGo.<LzyResponse<CustomerReport>>post("https://crm.vendor.example/v0.2/ps_admin/store_type")
                .params(params)
                .execute(new Callback<LzyResponse<CustomerReport>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CustomerReport>> response) {
                        if (handleUserError(response)) {
                            // getList is read straight from data, so a response accepted by
                            // handleUserError must carry a data object.
                            mView.listSuccess(response.body().data.getList());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CustomerReport>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * The date range is sent as given, even when empty, unlike the ranking presenter, which drops
     * empty dates.
     */
    public void SalesAmountList(User user, String startDate, String endDate, String groupId, String level, String post, int i) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("start_date", startDate);
        params.put("end_date", endDate);
        params.put("group_id", groupId);
        params.put("order", level);
        params.put("post", post);
        params.put("p", i);
        params.put("page_size", "10");
        OkGo.<LzyResponse<CustomerReport>>post("https://crm.vendor.example/v0.2/ps_admin/sales_amount")
                .params(params)
                .execute(new Callback<LzyResponse<CustomerReport>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CustomerReport>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data.getList());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CustomerReport>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * Takes the same parameters as SalesAmountList and sends them to the sales frequency endpoint.
     */
    public void SalesFrequencyList(User user, String startDate, String endDate, String groupId, String level, String post, int i) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("start_date", startDate);
        params.put("end_date", endDate);
        params.put("group_id", groupId);
        params.put("order", level);
        params.put("post", post);
        params.put("p", i);
        params.put("page_size", "10");
        // Only the endpoint differs from SalesAmountList, and the response is read the same way.
        OkGo.<LzyResponse<CustomerReport>>post("https://crm.vendor.example/v0.2/ps_admin/sales_frequency")
                .params(params)
                .execute(new Callback<LzyResponse<CustomerReport>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CustomerReport>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data.getList());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CustomerReport>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * No date range is sent. As in SalesAmountList, level is sent as "order".
     */
    public void StoreBuyDateList(User user, String groupId, String level, String post, int i) {
        // Sends the same paging, group and post values as the other methods, with level as order.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("order", level);
        params.put("group_id", groupId);
        params.put("post", post);
        params.put("p", i);
        params.put("page_size", "10");
        OkGo.<LzyResponse<CustomerReport>>post("https://crm.vendor.example/v0.2/ps_admin/store_buy_date")
                .params(params)
                .execute(new Callback<LzyResponse<CustomerReport>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CustomerReport>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data.getList());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CustomerReport>> response) {
                        // Same error path as the other report methods: listNoMore only when
                        // handleError returns true.
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }
}
