/*
 * Sends the caller's product id, smi id and date range with the user's credentials in one post,
 * then passes the resulting ReportData list to ProductSmallReportView once handleUserError returns
 * true.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ReportData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.ProductSmallReportView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class ProductSmallReportPresenter extends BasePresenter<ProductSmallReportView> {

    /**
     * Every argument is put without any check, and the presenter holds no fields of its own, so
     * each call depends only on its arguments.
     */
    public void ProductSmallReport(User user,String smiId,String productId,String startDate,String endDate) {
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("product_id", productId);
        httpParams.put("start_date", startDate);
        httpParams.put("end_date", endDate);
        httpParams.put("smi_id", smiId);
        OkGo.<LzyResponse<List<ReportData>>>post("https://crm.example/v0.2/ps_index/customer_analysis_product_line")//
                .params(httpParams)//
                .execute(new Callback<LzyResponse<List<ReportData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ReportData>>> response) {
                        if (handleUserError(response)) {
                            mView.GetProductReportDataSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ReportData>>> response) {
                        // Failures go only through handleError, and the view gets no further
                        // callback here whatever handleError returns.
                        handleError(response);
                    }
                });
    }
}
