/*
 * Loads one page of invoice applications filtered by smi_id and status, and passes the
 * InvoiceOrders result to a GetInvoiceOrdersView. Accepted responses go to GetInvoiceList, and a
 * failure that handleError returns true for calls listNoMore.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.InvoiceOrders;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.GetInvoiceOrdersView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class GetInvoiceOrdersPresenter extends BasePresenter<GetInvoiceOrdersView> {
    public void GetInvoiceList(User userInfo_tag,String smi_id,String status,int page){
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",userInfo_tag.getId(),new boolean[0]);
        params.put("token",userInfo_tag.getToken(),new boolean[0]);
        params.put("smi_id",smi_id,new boolean[0]);
        params.put("status",status,new boolean[0]);
        // page is turned into text by concatenation, so page 2 is sent as "2"; page_size is fixed
        // at 20 per request.
        params.put("page",page+"",new boolean[0]);
        params.put("page_size","20",new boolean[0]);
        OkGo.<LzyResponse<InvoiceOrders>>post("https://crm.example/v0.2/ps_index/get_invoice_apply_list")
                .params(params)
                .execute(new Callback<LzyResponse<InvoiceOrders>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InvoiceOrders>> response) {
                        if (handleUserError(response)) {
                            mView.GetInvoiceList(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<InvoiceOrders>> response) {
                        // A false result from handleError skips listNoMore, so the view gets no
                        // end-of-list signal.
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }
}
