/*
 * Fetches one delivery's details for the signed-in user and hands them to the view. DeliveryDetail
 * posts the user's id, token and delivery number. The response's data reaches
 * mView.GetDeliveryDetail only after handleUserError accepts it, and failures go to handleError.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.DeliveryDetail;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.DeliveryDetailView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class DeliveryDetailPresenter extends BasePresenter<DeliveryDetailView> {
    public void DeliveryDetail(User userInfo_tag,String order_sn) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",userInfo_tag.getId(),new boolean[0]);
        params.put("token",userInfo_tag.getToken(),new boolean[0]);
        // The caller's order_sn value is sent under the key delivery_no, so the server reads it as
        // a delivery number.
        params.put("delivery_no",order_sn,new boolean[0]);
        OkGo.<LzyResponse<DeliveryDetail>>post("https://crm.example/v0.2/ps_delivery/delivery_detail")
                .params(params)
                .execute(new Callback<LzyResponse<DeliveryDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<DeliveryDetail>> response) {
                        // handleUserError decides whether the view gets data; when it returns
                        // false, GetDeliveryDetail is not called.
                        if (handleUserError(response)) {
                            mView.GetDeliveryDetail(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<DeliveryDetail>> response) {
                        handleError(response);
                    }
                });
    }
}
