/*
 * Fetches salesperson check-in plans in pages of 20 and passes them to a list view, and a third
 * method fills the view locally. The public fields and the setters (group, data type, salesperson,
 * date range) are read when each request is built, so they must be set before the call.
 * getSalerPlan targets one salesperson's gathered plans, and getGroupNextDayPlanData targets a
 * group filtered by data_type. Both pass the caller's page number through unchanged. Results reach
 * the view through listSuccess on success and listNoMore on error, each gated by the base class
 * handlers.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SalerPlan;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SalerPlanListPresenter extends BasePresenter<BaseMvpListView<SalerPlan>> {

    public String group_id;
    public String data_type;
    public String group_name ;
    /**
     * These private filters can be set only through the setters below. Unlike the date fields in
     * the group presenter, they start as null rather than empty strings.
     */
    private String sale_user_id;
    private String start_date;
    private String end_date;
    private String group_type;

    /**
     * The page is passed through as given with a fixed page size of 20. group_id and data_type are
     * not sent by this method.
     */
    public void getSalerPlan(User user, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("sale_user_id", sale_user_id);
        params.put("start_date", start_date);
        params.put("end_date", end_date);
        params.put("page", page);
        params.put("pagesize", 20);

        OkGo.<LzyResponse<List<SalerPlan>>>post("https://sales-api.example/v0.2/checkin_plan/get_sales_checkin_plan_gather_data")
                .params(params)
                .execute(new Callback<LzyResponse<List<SalerPlan>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SalerPlan>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SalerPlan>>> response) {
                        // The error path ends the list with listNoMore and then complete, but only
                        // when handleError returns true.
                        if (handleError(response)) {
                            mView.listNoMore();
                            mView.complete();
                        }
                    }
                });
    }

    /**
     * The group variant sends group_id and data_type with the date range and leaves out
     * sale_user_id.
     */
    public void getGroupNextDayPlanData(User user,int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("group_id",group_id);
        params.put("data_type",data_type);
        params.put("page",page);
        params.put("pagesize","20");
        params.put("start_date", start_date);
        params.put("end_date", end_date);

        OkGo.<LzyResponse<List<SalerPlan>>>post("https://sales-api.example/v0.2/checkin_plan/get_manager_subord_bulletin_board")
                .params(params)
                .execute(new Callback<LzyResponse<List<SalerPlan>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SalerPlan>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SalerPlan>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * Makes no network call and needs no state set beforehand. The view receives its data
     * synchronously within this call.
     */
    public void getManagerPlanAnalytics(User user, String data_type,int page) {
        // Fills the list with five empty placeholder plans
        List<SalerPlan> list = new ArrayList<>();
        for(int i=0 ; i<5 ; i++){
            list.add(new SalerPlan());
        }
        mView.listSuccess(list);
    }

    public String getSale_user_id() {
        return sale_user_id;
    }

    public void setSale_user_id(String sale_user_id) {
        this.sale_user_id = sale_user_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }
}
