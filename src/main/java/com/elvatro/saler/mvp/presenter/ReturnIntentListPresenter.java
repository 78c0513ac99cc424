/*
 * Loads pages of Order2 records into a BaseMvpListView from a single order-search endpoint, in two
 * variants that share the callbacks. Each builds form parameters from the user's id and token, the
 * filters, the page number as text and a fixed page size of 20, then posts asynchronously. On
 * success the list reaches listSuccess only if handleUserError returns true. On failure listNoMore
 * is called only if handleError returns true, which tells the list to stop loading further pages.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Order2;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class ReturnIntentListPresenter extends BasePresenter<BaseMvpListView> {

    /**
     * The standard variant filters by store, salesperson, group, switch status, type and keyword.
     * It signals loading through ShowLoading.
     */
    public void OrderBList(User user,
                              String smi_id,
                              String sale_user_id,
                              String group_id,
                              String switch_status,
                              String type,
                              String keyword,
                              int page) {
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("smi_id", smi_id);
        httpParams.put("sale_user_id", sale_user_id);
        httpParams.put("group_id", group_id);
        httpParams.put("switch_status", switch_status);
        httpParams.put("type", type);
        httpParams.put("keyword", keyword);
        // The int page is turned into its decimal text, so 3 is sent as "3".
        httpParams.put("page", page + "");
        // The page size is fixed at 20 in both variants. It is not taken from the caller.
        httpParams.put("pagesize", "20");

        OkGo.<LzyResponse<List<Order2>>>post("https://crm-api.example/v0.2/ps_index/search_orderList")
                .params(httpParams)
                .execute(new Callback<LzyResponse<List<Order2>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Order2>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<List<Order2>>> response) {
                        if (handleError(response)) {
                            // A failed page is reported to the list as having no more items only
                            // when handleError returns true.
                            mView.listNoMore();
                        }
                    }
                });
    }
    /**
     * This variant sends is_bdm in place of sale_user_id and group_id and posts to the same
     * endpoint. It shows progress through the view's showProgressUI(true) rather than ShowLoading.
     */
    public void OrderBListBdm(User user, String smi_id, String is_bdm,String switch_status,String type,String keyword,int page) {
        mView.showProgressUI(true);
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("smi_id", smi_id);
        httpParams.put("is_bdm", is_bdm);
        httpParams.put("switch_status", switch_status);
        httpParams.put("type", type);
        httpParams.put("keyword", keyword);
        // Paging works the same way as OrderBList: page as text with a fixed size of 20.
        httpParams.put("page", page + "");
        httpParams.put("pagesize", "20");

        OkGo.<LzyResponse<List<Order2>>>post("https://crm-api.example/v0.2/ps_index/search_orderList")
                .params(httpParams)
                .execute(new Callback<LzyResponse<List<Order2>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Order2>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<List<Order2>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

}
