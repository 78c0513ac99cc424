/*
 * Drives a rule-detail screen whose view is the concrete RuleItemDetailsActivity. It fetches one
 * rule's detail, fetches a paged rule list, and posts three actions on a rule by id: cancel,
 * reject and pass. Each method calls ShowLoading, sends the user's id and token with its own
 * fields, and posts asynchronously. The detail call hands data to showData when handleUserError
 * returns true. The three action calls hand the whole response body to getAdopt when handleError
 * returns true in their success callback. Every failure callback calls listNoMore when handleError
 * returns true.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.manager.ruleprice.RuleItemDetailsActivity;
import com.elvatro.saler.model.RuleAreaList;
import com.elvatro.saler.model.RuleAreaListData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

/**
 * The view type is the activity itself, so showData, getAdopt and listNoMore are called directly
 * on that activity.
 */
public class RuleItemDetailsPresenter extends BasePresenter<RuleItemDetailsActivity> {
    /**
     * 获取规则详情
     */
    public void getHOST_PATH_GET_RuleItemDetailsList(User user, String id) {
        ShowLoading();
        HttpParams httpParams=new HttpParams();
        httpParams.put("user_id",user.getId());
        httpParams.put("token", user.getToken());
        // The rule id is sent as a String here, while the three action methods take an int id.
        httpParams.put("id", id);
        OkGo.<LzyResponse<RuleAreaListData>>post("https://crm-api.example/v0.2/ps_sales/get_rule_detail")
                .params(httpParams)
                .execute(new Callback<LzyResponse<RuleAreaListData>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<RuleAreaListData>> response) {
                        if(handleUserError(response)){
                            // A single RuleAreaListData object is delivered, not a list.
                            mView.showData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<RuleAreaListData>> response) {
                        if (handleError(response)) {
                            // Even this single-item fetch reports failure through listNoMore.
                            mView.listNoMore();
                        }
                    }

                });
    }
    /**
     * 获取规则列表
     */
    public void getRuleItemDetailsInsertList(User user, String status, int page) {
        ShowLoading();
        HttpParams httpParams=new HttpParams();
        // page is put as an int rather than as text, and the page size is fixed at "20".
        httpParams.put("page",page);
        httpParams.put("pagesize","20");
        httpParams.put("user_id",user.getId());
        httpParams.put("token", user.getToken());
        // status filters the rule list and is passed through as given.
        httpParams.put("status", status);
        OkGo.<LzyResponse<List<RuleAreaList>>>post("https://crm-api.example/v0.2/ps_sales/get_sale_rule_list")
                .params(httpParams)
                .execute(new Callback<LzyResponse<List<RuleAreaList>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<RuleAreaList>>> response) {
                        handleUserError(response);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<RuleAreaList>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }

                });
    }
    /**
     * 撤销规则
     */
    public void getRuleItemDetailsList(User user, int id) {
        ShowLoading();
        HttpParams httpParams=new HttpParams();
        httpParams.put("user_id",user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("id", id);
        // This cancel call alone also sends status fixed at "0" along with the id.
        httpParams.put("status","0");
        // The raw LzyResponse type is used because the body is passed on whole rather than through
        // its data field.
        OkGo.<LzyResponse>post("https://crm-api.example/v0.2/ps_sales/cancel_rule")
                .params(httpParams)
                .execute(new Callback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        // The success path is gated on handleError, not handleUserError, and the
                        // full body goes to getAdopt.
                        if(handleError(response)){
                            mView.getAdopt(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }

                });
    }
    /**
     * 驳回规则
     */
    public void getHOST_PATH_GET_RuleItemDetailsRejected(User user, int id) {
        ShowLoading();
        HttpParams httpParams=new HttpParams();
        httpParams.put("user_id",user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("id", id);
        // Same shape as the cancel call but without a status field. It posts to a manager endpoint
        // and delivers through the same getAdopt.
        OkGo.<LzyResponse>post("https://crm-api.example/v0.2/ps_manager/cancel_rule")
                .params(httpParams)
                .execute(new Callback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        if(handleError(response)){
                            // The reject result goes to getAdopt, the same method as cancel and
                            // pass, so the activity receives all three action results the same
                            // way.
                            mView.getAdopt(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }

                });
    }
    /**
     * 通过规则
     */
    public void getHOST_PATH_GET_RuleItemDetailsVia(User user, int id) {
        ShowLoading();
        HttpParams httpParams=new HttpParams();
        httpParams.put("user_id",user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("id", id);
        // Same parameters as the reject call, with only the endpoint differing. Both feed getAdopt
        // on success and listNoMore on failure.
        OkGo.<LzyResponse>post("https://crm-api.example/v0.2/ps_manager/pass_rule")
                .params(httpParams)
                .execute(new Callback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        if(handleError(response)){
                            mView.getAdopt(response.body());
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }

                });
    }

}
