/*
 * Requests a check-in report for a sales group and shows it on QianDaoReportActivity. The query is
 * kept as mutable state: time type, start date, end date and group id. The activity adjusts these
 * through setters, and QianDaoReport reads them when posting. setTime_type rewrites both dates, so
 * any custom dates must be set after it or they are lost.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.manager.qiandao.QianDaoReportActivity;
import com.elvatro.saler.model.QDReportResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.elvatro.saler.utils.DateUtil;

public class QianDaoReportPresenter extends BasePresenter<QianDaoReportActivity> {

    /**
     * These defaults equal what setTime_type("1") produces, so a new presenter queries the current
     * month without any setter call.
     */
    private String time_type = "1";
    private String start_date = DateUtil.getFirstDayOfMonth();
    private String end_date = DateUtil.getCurrentDate2();
    /**
     * Null until setGroup_id is called; QianDaoReport sends whatever value it holds at that
     * moment.
     */
    private String group_id;

    public void QianDaoReport(User user) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("time_type", time_type);
        params.put("start_date", start_date);
        params.put("end_date", end_date);
        params.put("group_id", group_id);
        PostRequest postRequest = OkGo.<LzyResponse<QDReportResponse>>post("https://crm-api.example/v0.2/ps_index/get_sale_group_report_data").params(params);
        postRequest.execute(new Callback<LzyResponse<QDReportResponse>>() {
            @Override
            public void onSuccess(Response<LzyResponse<QDReportResponse>> response) {
                // The parsed report goes to SuccessShow only when handleUserError returns true.
                if(handleUserError(response))
                    mView.SuccessShow(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<QDReportResponse>> response) {
                // Failures go to handleError only; the activity gets no separate call from this
                // branch.
                handleError(response);
            }
        });
    }


    public String getTime_type() {
        return time_type;
    }

    // "1": current month up to today; otherwise the last six months
    public void setTime_type(String time_type) {
            // time_type must be non-null, because equals is called on it directly.
            if (time_type.equals("1")) {
                start_date = DateUtil.getFirstDayOfMonth();
                end_date = DateUtil.getCurrentDate2();
            } else {
                start_date = DateUtil.monthPlusMinus(DateUtil.getCurrentDate3(), -6);
                end_date = DateUtil.getCurrentDate3();
            }
        // The dates are recalculated before the type is stored. Calling again with the current
        // value therefore still resets any dates set through setStart_date or setEnd_date.
        this.time_type = time_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
