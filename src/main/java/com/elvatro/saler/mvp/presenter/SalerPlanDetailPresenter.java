/*
 * Drives a saler's check-in plan detail: loading it, setting its starting point, removing
 * customers, submitting, commenting, auditing and setting next-day targets. Every request sends
 * the presenter's plan_id as checkin_plan_id, so setPlan_id must be called before any of them.
 * smi_ids, start_date and end_date are further shared fields that callers fill in before the calls
 * that read them. Each method shows loading and posts user_id and token with its own values. It
 * calls the view only when the base presenter's handleUserError accepts the response. Several
 * different actions report success through SetStartPointSuccess.
 */
package com.elvatro.saler.mvp.presenter;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.BaseBean;
import com.elvatro.saler.model.SalerPlanDetail;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.SalerPlanDetailView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class SalerPlanDetailPresenter extends BasePresenter<SalerPlanDetailView> {
    /**
     * Read only by addComments and auditPlan, which send it as smi_ids. It defaults to an empty
     * string.
     */
    public String smi_ids = "";
    /**
     * start_date and end_date are read only by getSalerPlanDetail. Both default to empty strings
     * and are sent as stored.
     */
    public String start_date = "";
    public String end_date = "";

    /**
     * Loads the plan for the stored plan_id and date range. It gives the store list to
     * listSuccess, then passes the full detail to GetSalerPlanDetailSuccess.
     */
    public void getSalerPlanDetail(User user) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("checkin_plan_id", plan_id);
        params.put("start_date", start_date);
        params.put("end_date", end_date);

        OkGo.<LzyResponse<SalerPlanDetail>>post("https://crm.example/v0.2/checkin_plan/get_sales_checkin_plan_detail_data")
                .params(params)
                .execute(new Callback<LzyResponse<SalerPlanDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SalerPlanDetail>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data.getStore_list());
                            mView.GetSalerPlanDetailSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(final Response<LzyResponse<SalerPlanDetail>> response) {
                        // A failed load tells the list there is no more data, but only when
                        // handleError returns true.
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });

    }

    /**
     * Posts the starting address with lat and lng as doubles. deleteCustomer, by contrast, takes
     * its coordinates as strings.
     */
    public void setStartPoint(User user, double lat, double lng, String address) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("checkin_plan_id", plan_id);
        params.put("address", address);
        params.put("lat", lat);
        params.put("lng", lng);

        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/checkin_plan/sales_set_origin")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.SetStartPointSuccess();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Removes customer rm_smi_id from the stored plan, also sending coordinates and customer_type.
     * Success is reported through SetStartPointSuccess, the same callback setStartPoint uses.
     */
    public void deleteCustomer(User user, String rm_smi_id, String lat, String lng, String customer_type) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("checkin_plan_id", plan_id);
        params.put("rm_smi_id", rm_smi_id);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("customer_type", customer_type);

        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/checkin_plan/remove_plan_of_no_submit_status")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.SetStartPointSuccess();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Set through setPlan_id and sent as checkin_plan_id by every request method here. It starts
     * as null, unlike the string fields above, which start empty.
     */
    private String plan_id;

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    /**
     * Submits the stored plan, sending type as is_resubmit and message as reply_message.
     */
    public void saveSalerPlan(User user, Activity context, String type, String message) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("checkin_plan_id", plan_id);
        params.put("is_resubmit", type);
        params.put("reply_message", message);

        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/checkin_plan/generate_submit_status_plan")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            // The callback holds the passed Activity and finishes it on success.
                            // The server's msg then goes to showError, which here carries a
                            // success message rather than an error.
                            context.finish();
                            mView.showError(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    public void postTargetSetting() {

    }

    /**
     * Adds a comment to the stored plan for the customers listed in smi_ids.
     */
    public void addComments(User user, String comment) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("checkin_plan_id", plan_id);
        params.put("smi_ids", smi_ids);
        // The comment is prefixed with the user's getMname_true value and a colon. A name N with
        // comment "ok" is sent as "N:ok".
        params.put("comment", user.getMname_true() + ":" + comment);

        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/checkin_plan/add_comments")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.showError(response.body().msg);
                            mView.SetStartPointSuccess();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Audits the stored plan for smi_ids. audit_status is passed through unchanged, and the
     * opinion gets the same name prefix as addComments.
     */
    public void auditPlan(User user, String comment, String audit_status) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("checkin_plan_id", plan_id);
        params.put("smi_ids", smi_ids);
        params.put("audit_status", audit_status);//审批状态
        params.put("audit_opinion", user.getMname_true() + ":" + comment);//审批意见

        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/checkin_plan/audit_plan")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // On success the view shows the server's msg and then gets
                        // SetStartPointSuccess, in the same order as addComments.
                        if (handleUserError(response)) {
                            mView.showError(response.body().msg);
                            mView.SetStartPointSuccess();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Sets next-day targets for the stored plan. gmv_tar and add_store_num_tar are sent as the
     * given strings, and the body is read as a BaseBean.
     */
    public void postSetNextdayTar(User user, String gmv_tar, String add_store_num_tar) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("checkin_plan_id", plan_id);
        params.put("gmv_tar", gmv_tar);
        params.put("add_store_num_tar", add_store_num_tar);

        OkGo.<LzyResponse<BaseBean>>post("https://crm.example/v0.2/checkin_plan/set_next_day_tar")
                .params(params)
                .execute(new Callback<LzyResponse<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                        if (handleUserError(response)) {
                            // SetNextdayTarSuccess runs before showError displays the body's msg.
                            // This is the reverse of the order in addComments and auditPlan.
                            mView.SetNextdayTarSuccess();
                            mView.showError(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BaseBean>> response) {
                        handleError(response);
                    }
                });
    }
}
