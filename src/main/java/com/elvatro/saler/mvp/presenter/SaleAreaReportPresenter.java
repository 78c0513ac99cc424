/*
 * Loads sales-area price reports for a list view in two groupings that take the same filters. Both
 * methods call ShowLoading, then send the user's id and token with group, brand, type and a date
 * range, and post asynchronously with OkGo. Accepted replies go to listSuccess as a list of
 * ReportData3. On a failure that handleError accepts, listNoMore is called, so the view hears of
 * the failure in the same way from either method.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ReportData3;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SaleAreaReportPresenter extends BasePresenter<BaseMvpListView> {
    /**
     * start_date and end_date are sent as plain strings. Their format has to match what the server
     * expects, and nothing here checks that the start comes before the end.
     */
    public void SaleAreaReport(User user, String group_id, String brand_id, String type, String start_date, String end_date){
        ShowLoading();
        HttpParams params =new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("group_id",group_id);
        params.put("brand_id",brand_id);
        params.put("type",type);
        params.put("start_date",start_date);
        params.put("end_date",end_date);
        OkGo.<LzyResponse<List<ReportData3>>>post("https://crm-api.example/v0.2/ps_admin/sales_area_price_report")
                .params(params)
                .execute(new Callback<LzyResponse<List<ReportData3>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ReportData3>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ReportData3>>> response) {
                        // Only a true result from handleError leads to listNoMore; otherwise the
                        // view gets neither list callback.
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }
    /**
     * Takes exactly the same parameters as SaleAreaReport and differs only in its endpoint, so the
     * view receives the same ReportData3 shape for this grouping.
     */
    public void SaleAreaBrandReport(User user, String group_id, String brand_id, String type, String start_date, String end_date){
        ShowLoading();
        HttpParams params =new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("group_id",group_id);
        params.put("brand_id",brand_id);
        params.put("type",type);
        params.put("start_date",start_date);
        params.put("end_date",end_date);
        OkGo.<LzyResponse<List<ReportData3>>>post("https://crm-api.example/v0.2/ps_admin/sales_area_price_brand_report")
                .params(params)
                .execute(new Callback<LzyResponse<List<ReportData3>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ReportData3>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ReportData3>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }
}
