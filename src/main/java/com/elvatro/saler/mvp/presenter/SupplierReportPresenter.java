/*
 * Fetches one page of per-supplier sales figures and hands it to a list view. SupplierReport shows
 * the loading indicator and posts the user's credentials with the supplier, brand, type, date
 * range and page. The callback passes the returned list to listSuccess, or calls listNoMore on
 * error.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SupplierData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SupplierReportPresenter extends BasePresenter<BaseMvpListView> {

    public void SupplierReport(User user, final String supplier_id, String brand_id, String type, String start_date, String end_date, int page) {

        ShowLoading();

        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("supplier_id", supplier_id);
        params.put("brand_id", brand_id);
        params.put("type", type);
        params.put("start_date", start_date);
        params.put("end_date", end_date);
        params.put("page", page);
        // Page size is fixed at ten rows, so the caller only advances page.
        params.put("pagesize", "10");

        PostRequest<LzyResponse<List<SupplierData>>> post = OkGo.<LzyResponse<List<SupplierData>>>post("https://crm.example/v0.2/ps_admin/supplier_sale_shop");

        post.params(params).execute(new Callback<LzyResponse<List<SupplierData>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<SupplierData>>> response) {
                // The list reaches the view only when handleUserError returns true; otherwise
                // nothing is delivered here.
                if (handleUserError(response)) {
                    mView.listSuccess(response.body().data);
                }

            }

            @Override
            public void onError(Response<LzyResponse<List<SupplierData>>> response) {
                // listNoMore is sent only when handleError returns true.
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });


    }
}
