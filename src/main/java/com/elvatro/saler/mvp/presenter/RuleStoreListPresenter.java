/*
 * Fetches the store list for the store-rule screen into a BaseMvpListView in one request with no
 * paging. The request is filtered by brand, region, city, range, is_only and store id along with
 * the user's id and token. Results follow the usual path: data goes to listSuccess when
 * handleUserError returns true, and listNoMore is called when handleError returns true on failure.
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

public class RuleStoreListPresenter extends BasePresenter<BaseMvpListView>{

    /**
     * 商家规则商家列表页
     */
    public void GetRuleStoreList(User user, String brand_id, String region_code, String city_code, String range, String is_only, String smi_id) {
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("brand_id", brand_id);
        // city_code is put before region_code, the reverse of the parameter list. Only the keys
        // matter in the form, so the order has no effect.
        httpParams.put("city_code", city_code);
        httpParams.put("region_code", region_code);
        httpParams.put("range", range);
        httpParams.put("is_only", is_only);
        // No page or pagesize is sent, so the whole result arrives in one listSuccess call.
        httpParams.put("smi_id", smi_id);

        OkGo.<LzyResponse<List<SaleTraceData>>>post("https://crm-api.example/v0.2/ps_sales/get_rule_store")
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
                        if (handleError(response)) {
                            // A failure that handleError accepts marks the list as having no more
                            // items.
                            mView.listNoMore();
                        }
                    }

                });

    }
}
