/*
 * Loads the list of visit purposes and creates a check-in plan for a chosen customer, reporting
 * both to a VisitObjectiveView. The caller fills the public fields objective, lng, lat, address
 * and customer_type before calling PlanSubmit, which copies them into the form parameters when the
 * request is built. Both requests post user_id and token. Their callbacks go through the
 * BasePresenter helpers, which hide the progress UI and let the view be notified only while a view
 * is attached.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ReasonSelectBean;
import com.elvatro.saler.model.SalerPlanDetail;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.VisitObjectiveView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class VisitObjectivePresenter extends BasePresenter<VisitObjectiveView> {
    /**
     * Sent as checkin_purpose, and stays an empty string until the caller sets it.
     */
    public String objective = "";
    /**
     * Coordinates and address are read only when PlanSubmit builds its parameters, so they must be
     * set before that call.
     */
    public String lng;
    public String lat;
    public String address;
    /**
     * Sent unchanged as customer_type, defaulting to "1" unless the caller overrides it before
     * PlanSubmit.
     */
    public String customer_type = "1";

    /**
     * No loading indicator is shown here, yet handleUserError or handleError still hides it when
     * the response arrives.
     */
    public void getobjectiveList(User user) {
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        ((PostRequest) OkGo.<LzyResponse<List<String>>>post("https://crm-api.example/v0.2/checkin_plan/get_sales_purpose_list")
                .params(params)).execute(new Callback<LzyResponse<List<String>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<String>>> response) {
                // True only with a view attached and a body code of 200; a 401 calls userError and
                // other codes show the server message instead.
                if (handleUserError(response)) {

                    List<ReasonSelectBean> dicts = new ArrayList<>();
                    // The last entry is dropped, so an empty list yields no beans. For
                    // example, ["a","b","c"] yields two beans.
                    List<String> reasons = response.body().data;
                    // 不包含最后一项
                    for (String reason : reasons.subList(0, Math.max(0, reasons.size() - 1))) {
                        ReasonSelectBean select = new ReasonSelectBean();
                        select.setReasonName(reason);
                        dicts.add(select);
                    }

                    // Each kept string becomes one ReasonSelectBean with only its reason name set,
                    // in the order the server sent them.
                    mView.listSuccess(dicts);

                }
            }

            @Override
            public void onError(Response<LzyResponse<List<String>>> response) {
                // handleError returns true for any non-null response while a view is attached, so
                // listNoMore fires even when no error text is shown.
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });
    }

    /**
     * customerID is sent as smi_ids exactly as given, and success reaches the view only as the new
     * check-in plan id.
     */
    public void PlanSubmit(User user, String customerID) {

        // Shows the progress UI first; both callbacks hide it again through the base helpers.
        ShowLoading();

        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_ids", customerID);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("address", address);
        params.put("customer_type", customer_type);
        params.put("checkin_purpose", objective);

        ((PostRequest) OkGo
                .<LzyResponse<SalerPlanDetail.StoreListBean>>post(
                        "https://crm-api.example/v0.2/checkin_plan/create_plan_of_no_submit_status")
                .params(params))
                .execute(new Callback<LzyResponse<SalerPlanDetail.StoreListBean>>() {
                    @Override
                    public void onSuccess(
                            com.lzy.okgo.model.Response<LzyResponse<SalerPlanDetail.StoreListBean>> response) {

                        if (handleUserError(response)) {

                            // Only the plan id from the returned store entry is passed on; the
                            // rest of the entry is not read.
                            mView.AddSalerPlanCustomerSuccess(response.body().data.getCheckin_plan_id());
                        }
                    }

                    @Override
                    public void onError(
                            com.lzy.okgo.model.Response<LzyResponse<SalerPlanDetail.StoreListBean>> response) {
                        // A failed create also ends in listNoMore, the same signal the purpose
                        // list uses on failure.
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }
}
