/*
 * Requests new-customer reports at three scopes: a sale user, a named group, and an area that is
 * sent as a group id. Each call posts a start and end date with the user's id and token and gets
 * back a list of ReportData3 rows. All three handle callbacks the same way: rows go to listSuccess
 * once handleUserError passes, and listNoMore follows an error that handleError accepts. The view
 * is the raw BaseMvpListView type, so the element type of the list is not checked at compile time.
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

public class NewCustomerReportPresenter extends BasePresenter<BaseMvpListView> {
    public void NewCustomerReport(User nowUser, String sale_id,String begin_date,String end_date){
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id",nowUser.getId());
        params.put("token",nowUser.getToken());
        // The sale_id argument is sent under the key sale_user_id.
        params.put("sale_user_id",sale_id);
        // Both dates are passed through unchanged, with no check on format or order.
        params.put("start_date",begin_date);
        params.put("end_date",end_date);
        OkGo.<LzyResponse<List<ReportData3>>>post("https://crm.example/v0.2/ps_admin/smi_new_customer_report")
                .params(params)
                .execute(new Callback<LzyResponse<List<ReportData3>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ReportData3>>> response) {
                        if(!handleUserError(response)) return;
                        // The data is handed over as received, including null.
                        mView.listSuccess(response.body().data);
                    }
                    @Override
                    public void onError(Response<LzyResponse<List<ReportData3>>> response) {
                       // listNoMore runs only when handleError returns true.
                       if(!handleError(response)) return;
                       mView.listNoMore();
                    }
                });
    }

    public void NewSalerReport(User nowUser, String group_id,String group_name,String begin_date,String end_date){
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id",nowUser.getId());
        params.put("token",nowUser.getToken());
        params.put("group_id",group_id);
        // The group name is sent next to the group id, as given.
        params.put("group_name",group_name);
        params.put("start_date",begin_date);
        params.put("end_date",end_date);
        OkGo.<LzyResponse<List<ReportData3>>>post("https://crm.example/v0.2/ps_admin/sales_new_customer_report")
                .params(params)
                .execute(new Callback<LzyResponse<List<ReportData3>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ReportData3>>> response) {
                        if(!handleUserError(response)) return;
                        mView.listSuccess(response.body().data);
                    }
                    @Override
                    public void onError(Response<LzyResponse<List<ReportData3>>> response) {
                        if(!handleError(response)) return;
                        mView.listNoMore();
                    }
                });
    }

    public void NewGroupReport(User nowUser, String area_id,String begin_date,String end_date){
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id",nowUser.getId());
        params.put("token",nowUser.getToken());
        // The area_id argument is sent under the key group_id, the same key NewSalerReport uses
        // for its group.
        params.put("group_id",area_id);
        params.put("start_date",begin_date);
        params.put("end_date",end_date);
        OkGo.<LzyResponse<List<ReportData3>>>post("https://crm.example/v0.2/ps_area_admin/group_new_customer_report")
                .params(params)
                .execute(new Callback<LzyResponse<List<ReportData3>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ReportData3>>> response) {
                        if(!handleUserError(response)) return;
                        // The rows are passed on as received, as in the other two reports.
                        mView.listSuccess(response.body().data);
                    }
                    @Override
                    public void onError(Response<LzyResponse<List<ReportData3>>> response) {
                        if(!handleError(response)) return;
                        mView.listNoMore();
                    }
                });
    }

}
