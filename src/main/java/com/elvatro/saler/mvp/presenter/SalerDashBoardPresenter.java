/*
 * Loads a manager's visit dashboard and a group's next-day plan, keeping the filter state in
 * public fields. Callers set group_id, starTime, endTime and sort_condition before calling. Both
 * requests read these fields at call time, so a later change affects only later calls. Both paths
 * hand team rows to listSuccess and call listNoMore when handleError returns true.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SaleDashBoradHomeBean;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.SalerDashBoardView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SalerDashBoardPresenter extends BasePresenter<SalerDashBoardView> {
    //排序条件
    public String sort_condition = "4";
    public String group_id = ""; // 指定销售组
    public String starTime;
    /**
     * starTime and endTime are null until a caller assigns them, and they are sent exactly as
     * stored.
     */
    public   String endTime;

    /**
     * Sends all four filter fields. On success it fills the list from the bean's team list before
     * passing the whole bean on.
     */
    public void getVisitDashBoard(User user) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("group_id", group_id);
        params.put("start_date", starTime);
        params.put("end_date", endTime);
        params.put("sort_condition", sort_condition);

        OkGo.<LzyResponse<SaleDashBoradHomeBean>>post("https://crm.example/v0.2/checkin_plan/get_manager_of_gather_bulletin_board")
                .params(params)
                .execute(new Callback<LzyResponse<SaleDashBoradHomeBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SaleDashBoradHomeBean>> response) {
                        if (handleUserError(response)) {
                            // The team rows go to the list first, and the full bean then goes to
                            // SaleDashBoradHomeSuccess, so the view receives both from one
                            // response.
                            mView.listSuccess(response.body().data.getTeamList());
                            mView.SaleDashBoradHomeSuccess(response.body().data);

                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SaleDashBoradHomeBean>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }

                    }
                });
    }

    /**
     * Loads next-day plan rows for the stored group_id. The response is a bare list of
     * TeamListDTO, not a full dashboard bean.
     */
    public void getGroupNextDayPlan(User user,boolean isAll) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("group_id", group_id);
        // With isAll true, both dates go out as empty strings while group_id still filters. With
        // isAll false, the stored starTime and endTime are used. sort_condition is not sent here.
        params.put("start_date",isAll?"":starTime);
        params.put("end_date", isAll?"":endTime);
        OkGo.<LzyResponse<List<SaleDashBoradHomeBean.TeamListDTO>>>post("https://crm.example/v0.2/checkin_plan/get_group_next_day_plan_data")
                .params(params)
                .execute(new Callback<LzyResponse<List<SaleDashBoradHomeBean.TeamListDTO>>>() {


                    @Override
                    public void onSuccess(Response<LzyResponse<List<SaleDashBoradHomeBean.TeamListDTO>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SaleDashBoradHomeBean.TeamListDTO>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }
}
