/*
 * Fetches a salesperson's statistics summary, fetches chart line data for a chosen line type and
 * date type, and switches identity to another sales user. Each method posts the caller's user id
 * and token plus a target sales user id. It forwards the decoded data to the matching
 * SalesReportView callback when handleUserError returns true. No state is kept between calls, so
 * the methods can run in any order.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ReportData;
import com.elvatro.saler.model.SalesReport;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.SalesReportView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SalesReportPresenter extends BasePresenter<SalesReportView> {

    /**
     * No loading indicator is shown. On error, handleError runs but the view gets no further
     * callback.
     */
    public void PersonalStatistics(User user, String sales_user_id) {
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        // The argument named sales_user_id is sent under the key sale_user_id.
        params.put("sale_user_id", sales_user_id);
        OkGo.<LzyResponse<SalesReport>>post("https://sales-api.example/v0.2/ps_index/personal_statistics_next")
                .params(params)
                .execute(new Callback<LzyResponse<SalesReport>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SalesReport>> response) {
                        if (handleUserError(response)) {

                            mView.GetPersonalStatistics(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SalesReport>> response) {
                        handleError(response);
                    }
                });

    }

    /**
     * line_type and date_type are sent as given, and start and end are sent as start_date and
     * end_date. The resulting list of ReportData goes to GetPersonalStatisticsReport.
     */
    public void PersonalStatisticsReport(User user, String sales_user_id, String line_type, String date_type, String start, String end) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("sale_user_id", sales_user_id);
        params.put("line_type", line_type);
        params.put("date_type", date_type);
        params.put("start_date", start);
        params.put("end_date", end);
        OkGo.<LzyResponse<List<ReportData>>>post("https://sales-api.example/v0.2/ps_index/i_report_line")
                .params(params)
                .execute(new Callback<LzyResponse<List<ReportData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ReportData>>> response) {
                        if (handleUserError(response)) {

                            mView.GetPersonalStatisticsReport(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ReportData>>> response) {
                        // This chart load is the only request in the class whose failure also
                        // calls complete on the view.
                        if (handleError(response))
                            mView.complete();
                    }
                });

    }

    /**
     * Here the target id is sent under the key sales_user_id, while the other two methods use
     * sale_user_id. The returned User is passed to GetIdentitySwitch.
     */
    public void IdentitySwitch(User user, String salesUserId) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("sales_user_id", salesUserId);
        OkGo.<LzyResponse<User>>post("https://sales-api.example/v0.2/ps_index/identity_switch")
                .params(params)
                .execute(new Callback<LzyResponse<User>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<User>> response) {
                        if (handleUserError(response)) {
                            mView.GetIdentitySwitch(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<User>> response) {
                        handleError(response);
                    }
                });
    }
}
