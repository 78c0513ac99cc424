/*
 * Shows one after-sales record: it loads the record, then its videos, and can also post a status
 * check. ServiceDetail and ServiceDetailVideo run one after the other, because the video request
 * starts from the detail response. The video request goes to a separate service using GET and
 * JsonJavaCallback, and it sends no user id or token.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.JsonJavaCallback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ServiceDetail;
import com.elvatro.saler.model.ServiceVideo;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.ServiceDetailView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class ServiceDetailPresenter extends BasePresenter<ServiceDetailView> {

    public void ServiceDetail(final User user, String afterSalesNo, String smiId) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("aftersales_no",afterSalesNo);
        params.put("smi_id",smiId);
        OkGo.<LzyResponse<ServiceDetail>>post("https://crm.example/v0.2/aftersales/aftersales_details")
                .params(params)
                .execute(new Callback<LzyResponse<ServiceDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServiceDetail>> response) {
                        if (handleUserError(response)){
                            mView.GetServiceDetail(response.body().data);
                            // Uses the record number from the response, not the argument, and runs
                            // only after the view has the detail, so no video request is made when
                            // the detail load fails.
                            ServiceDetailVideo(response.body().data.getAftersales_no());
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<ServiceDetail>> response) {
                        handleError(response);
                    }
                });
    }

    public void ServiceDetailVideo(String afterSalesNos) {
        // Can also be called on its own; afterSalesNos is sent as given under the key of the same
        // name.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("afterSalesNos",afterSalesNos);
        params.put("access_token","YOUR_ACCESS_TOKEN");
        OkGo.<LzyResponse<List<ServiceVideo>>>get("https://video.example/after-sales-rp/maintenance/order-info")
                .params(params)
                .execute(new JsonJavaCallback<LzyResponse<List<ServiceVideo>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ServiceVideo>>> response) {
                        if (handleUserError(response)){
                            mView.GetServiceDetailVideo(response.body().data);
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ServiceVideo>>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Posts a check for asNo. getSuccess fires only when handleUserError passes and the body code
     * is 200, and the returned ServiceDetail itself is never read.
     */
    public void ServiceDetailStatus(User user, String asNo) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("as_no",asNo);
        OkGo.<LzyResponse<ServiceDetail>>post("https://crm.example/v0.2/ps_sales/check_ts_info")
                .params(params)
                .execute(new Callback<LzyResponse<ServiceDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServiceDetail>> response) {
                        if (handleUserError(response)){
                            if (response.body().code == 200)
                                mView.getSuccess();
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<ServiceDetail>> response) {
                        handleError(response);
                    }
                });
    }
}
