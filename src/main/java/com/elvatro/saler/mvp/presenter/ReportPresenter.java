/*
 * Requests report rows for a ReportView through five methods that all work the same way. Each
 * calls ShowLoading, builds form parameters from the user's id and token plus that report's
 * filters, and posts them asynchronously through OkGo, so the method returns before any result
 * arrives. On success the response goes to handleUserError, and the body's data list reaches
 * GetReportSuccess only when that returns true. On error the response goes to handleError. All
 * five deliver through the same GetReportSuccess, so a delivered list carries no marker of which
 * report produced it. Three of the reports send their optional query rows as JSON text in the str
 * parameter.
 */
package com.elvatro.saler.mvp.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.CustomerReport;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.ReportView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

/**
 * Bound to a ReportView through BasePresenter. The callbacks read the inherited mView field when
 * they fire, not when the request starts, so they use whatever view is set at that later moment.
 */
public class ReportPresenter extends BasePresenter<ReportView>{

    /**
     * The store-type report is filtered only by level and groupId and has no date range. user must
     * be non-null because getId and getToken are read before the request is sent.
     */
    public void StoreTypeReport(User user,String level,String groupId){
        // Runs before the parameters are built. The post below is asynchronous, so this method
        // returns while the request is still pending.
        ShowLoading();
        HttpParams httpParams=new HttpParams();
        httpParams.put("user_id",user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("level",level);
        httpParams.put("group_id",groupId);
        // The type argument gives the body shape the Callback is typed to: an LzyResponse wrapping
        // a CustomerReport list. Every report in this class uses the same shape.
        OkGo.<LzyResponse<List<CustomerReport>>>post("https://crm-api.example/v0.2/ps_admin/store_type")
                .params(httpParams)
                .execute(new Callback<LzyResponse<List<CustomerReport>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CustomerReport>>> response) {
                        // Data reaches the view only when handleUserError returns true. If it
                        // returns false, this callback does nothing more.
                        if(handleUserError(response)){
                            mView.GetReportSuccess(response.body().data);
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<List<CustomerReport>>> response) {
                        // The result of handleError is ignored here, so a failed report never
                        // reaches GetReportSuccess.
                        handleError(response);
                    }
                });
    }

    /**
     * The sales-amount report covers a start and end date, a group, optional query rows and a sort
     * order. It takes exactly the same parameters as SalesFrequencyReport, and only the endpoint
     * differs.
     */
    public void SalesAmountReport(User user,
                        String startDate,
                        String endDate,
                        String groupId,
                        List<List<String>> query,
                        String order){
        ShowLoading();
        HttpParams httpParams=new HttpParams();
        httpParams.put("user_id",user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("start_date", startDate);
        httpParams.put("end_date", endDate);
        httpParams.put("group_id",groupId);
        Gson gson = new Gson();
        // A null or empty query sends str as an empty string rather than an empty JSON array.
        // Otherwise Gson writes the nested list as an array of arrays: rows ["a","b"] and ["c"]
        // become the text [["a","b"],["c"]].
        if (query != null && query.size() > 0) {
            httpParams.put("str", gson.toJson(query));
        } else {
            httpParams.put("str", "");
        }
        // order is sent as given, after str. Form keys are independent, so the order of the puts
        // does not change the request.
        httpParams.put("order", order);
        OkGo.<LzyResponse<List<CustomerReport>>>post("https://crm-api.example/v0.2/ps_admin/sales_amount")
                .params(httpParams)
                .execute(new Callback<LzyResponse<List<CustomerReport>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CustomerReport>>> response) {
                        if(handleUserError(response)){
                            mView.GetReportSuccess(response.body().data);
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<List<CustomerReport>>> response) {
                        handleError(response);
                    }
                });

    }

    /**
     * Same parameters and the same JSON encoding of query as SalesAmountReport. Only the endpoint
     * differs, and rows arrive through the same GetReportSuccess.
     */
    public void SalesFrequencyReport(User user,
                        String startDate,
                        String endDate,
                        String groupId,
                        List<List<String>> query,
                        String order){
        ShowLoading();
        HttpParams httpParams=new HttpParams();
        httpParams.put("user_id",user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("start_date", startDate);
        httpParams.put("end_date", endDate);
        httpParams.put("group_id",groupId);
        Gson gson = new Gson();
        // Same null-or-empty rule as the amount report: no rows gives an empty str, and any rows
        // give JSON text.
        if (query != null && query.size() > 0) {
            httpParams.put("str", gson.toJson(query));
        } else {
            httpParams.put("str", "");
        }
        httpParams.put("order", order);
        OkGo.<LzyResponse<List<CustomerReport>>>post("https://crm-api.example/v0.2/ps_admin/sales_frequency")
                .params(httpParams)
                .execute(new Callback<LzyResponse<List<CustomerReport>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CustomerReport>>> response) {
                        if(handleUserError(response)){
                            mView.GetReportSuccess(response.body().data);
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<List<CustomerReport>>> response) {
                        handleError(response);
                    }
                });

    }

    /**
     * The store buy-date report sends no date range, only the group, the encoded query rows and
     * the order.
     */
    public void StoreBuyDateReport(User user,
                        String groupId,
                        List<List<String>> query,
                        String order){
        ShowLoading();
        HttpParams httpParams=new HttpParams();
        httpParams.put("user_id",user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("group_id",groupId);
        Gson gson = new Gson();
        // An empty list and a null list are treated alike and both send an empty str.
        if (query != null && query.size() > 0) {
            httpParams.put("str", gson.toJson(query));
        } else {
            httpParams.put("str", "");
        }
        httpParams.put("order", order);
        OkGo.<LzyResponse<List<CustomerReport>>>post("https://crm-api.example/v0.2/ps_admin/store_buy_date")
                .params(httpParams)
                .execute(new Callback<LzyResponse<List<CustomerReport>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CustomerReport>>> response) {
                        if(handleUserError(response)){
                            mView.GetReportSuccess(response.body().data);
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<List<CustomerReport>>> response) {
                        handleError(response);
                    }
                });

    }

    /**
     * The new/old customer report takes a date range and a group only. No query or order parameter
     * is sent.
     */
    public void NewOldCustomerReport(User user,
                        String startDate,
                        String endDate,
                        String groupId){
        ShowLoading();
        HttpParams httpParams=new HttpParams();
        httpParams.put("user_id",user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("start_date", startDate);
        httpParams.put("end_date", endDate);
        httpParams.put("group_id",groupId);
        OkGo.<LzyResponse<List<CustomerReport>>>post("https://crm-api.example/v0.2/ps_admin/new_old_customer_next")
                .params(httpParams)
                .execute(new Callback<LzyResponse<List<CustomerReport>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<CustomerReport>>> response) {
                        // Same gate as the other reports: the CustomerReport list is passed on
                        // only when handleUserError returns true.
                        if(handleUserError(response)){
                            mView.GetReportSuccess(response.body().data);
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<List<CustomerReport>>> response) {
                        handleError(response);
                    }
                });

    }
}
