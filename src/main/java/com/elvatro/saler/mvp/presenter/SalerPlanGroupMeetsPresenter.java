/*
 * Loads next-day plan lists for a sales group or for a single salesperson and passes them to a
 * list view. Callers set the public filter fields (group_id, is_bdm, the date range, sale_user_id)
 * before calling either loader, because each request reads those fields when it is built. Both
 * loaders post to different endpoints and handle the response the same way. On success, the
 * decoded list goes to listSuccess when handleUserError returns true. On error, the view gets
 * listNoMore and then complete when handleError returns true.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SaleDashBoradHomeBean;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SalerPlanGroupMeetsPresenter extends BasePresenter<BaseMvpListView<SaleDashBoradHomeBean.TeamListDTO>> {
    public String group_id;
    public String is_bdm;
    /**
     * The dates start as empty strings rather than null, so a request built before they are set
     * sends empty values for both dates.
     */
    public String start_date = "";
    public String end_date = "";

    public String sale_user_id = "";

    /**
     * The group-level load sends group_id and is_bdm together with the date range. It does not
     * send sale_user_id.
     */
    public void getGroupNextDayPlanData(User user) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("group_id", group_id);
        params.put("is_bdm", is_bdm);
        params.put("start_date", start_date);
        params.put("end_date", end_date);

        OkGo.<LzyResponse<List<SaleDashBoradHomeBean.TeamListDTO>>>post("https://sales-api.example/v0.2/checkin_plan/get_group_sales_next_day_plan_data")
                .params(params)
                .execute(new Callback<LzyResponse<List<SaleDashBoradHomeBean.TeamListDTO>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SaleDashBoradHomeBean.TeamListDTO>>> response) {
                        // The body is read only after handleUserError returns true, and its data
                        // list is passed on unchanged.
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SaleDashBoradHomeBean.TeamListDTO>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                            mView.complete();
                        }
                    }
                });
    }

    /**
     * The single-salesperson variant replaces group_id and is_bdm with sale_user_id. It keeps the
     * same date range and returns the same list type.
     */
    public void getGroupNextDayPlanDataNotToDay(User user) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("start_date", start_date);
        params.put("end_date", end_date);
        params.put("sale_user_id", sale_user_id);

        OkGo.<LzyResponse<List<SaleDashBoradHomeBean.TeamListDTO>>>post("https://sales-api.example/v0.2/checkin_plan/get_sales_next_day_plan_detail_data")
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
                            mView.complete();
                        }
                    }
                });
    }
}
