/*
 * Requests one customer analysis for smi_id between startDate and endDate. The request carries the
 * user's id and token with those three values, and a reply that passes handleUserError hands its
 * data object to GetCustomerReport; failures go to handleError.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.CustomerAnalysis;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.CustomerAnalysisView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class CustomerAnalysisPresenter extends BasePresenter<CustomerAnalysisView> {
    public void CustomerAnalysis(User
                                             userInfo, String smi_id, String startDate, String endDate) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("smi_id", smi_id);
        // Dates are passed through as given, with no formatting or ordering check here.
        params.put("start_date", startDate);
        params.put("end_date", endDate);
        ((PostRequest) OkGo.post("https://crm.example/v0.2/ps_index/customer_analysis_next")
                .params(params))
                .execute(new Callback<LzyResponse<CustomerAnalysis>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CustomerAnalysis>> response) {
                        // A false result from handleUserError ends the callback, so
                        // GetCustomerReport is skipped for that reply.
                        if (!handleUserError(response)) return;
                        mView.GetCustomerReport(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<CustomerAnalysis>> response) {
                        handleError(response);
                    }
                });
    }
}
