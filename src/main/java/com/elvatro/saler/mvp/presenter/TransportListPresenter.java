/*
 * Looks up shipping information for one order and passes the result to a TransportListView.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.TransportInfo;
import com.elvatro.saler.mvp.contract.TransportListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class TransportListPresenter extends BasePresenter<TransportListView> {

    /**
     * Only order_number is posted, with no user id or token; the TransportInfo from the reply data
     * goes to GetTransportSuccess, and errors go to handleError alone.
     */
    public void GetTransportInfo(String order_number) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("order_number", order_number);

        OkGo.<LzyResponse<TransportInfo>>post("https://sales-api.example/v0.2/ps_index/transportInfo").params(params).execute(new Callback<LzyResponse<TransportInfo>>() {


            @Override
            public void onSuccess(Response<LzyResponse<TransportInfo>> response) {
                if (handleUserError(response)) {
                    mView.GetTransportSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<TransportInfo>> response) {
                handleError(response);
            }
        });
    }
}
