/*
 * Loads a list of Record items for one salesperson into a RecordListView through four endpoints.
 * Two requests are scoped by group id, one of them for a single date. The other two send an is_bdm
 * flag in place of the group id, again with a single-date variant. Each method posts the user's id
 * and token with its filters and passes the returned list to GetRecordListSuccess when
 * handleUserError accepts the response. Failures only go to handleError. The group methods start
 * with ShowLoading, while the is_bdm methods call the view's showProgressUI(true) directly.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Record;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.RecordListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class RecordListPresenter extends BasePresenter<RecordListView> {

    /**
     * Sends the salesperson and group ids and hands the server's list to the view unchanged.
     */
    public void RecordList(final User user, final String sale_user_id, final String group_id, String date) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("sale_user_id", sale_user_id);
        params.put("group_id", group_id);
        OkGo.<LzyResponse<List<Record>>>post("https://crm.vendor.example/v0.2/ps_area_index/i_record_new")
                .params(params)
                .execute(new Callback<LzyResponse<List<Record>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Record>>> response) {
                        if (handleUserError(response)) {
                            mView.GetRecordListSuccess(response.body().data);
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Record>>> response) {
                        // The view gets no list callback on failure; only handleError sees the
                        // response.
                        handleError(response);
                    }
                });
    }

    /**
     * Same as RecordList plus a date parameter and a per-day endpoint. Results arrive through the
     * same GetRecordListSuccess callback, so the view cannot tell the two apart by callback.
     */
    public void RecordListByDate(final User user, final String sale_user_id, final String group_id, final String date) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("sale_user_id", sale_user_id);
        params.put("group_id", group_id);
        params.put("date", date);
        OkGo.<LzyResponse<List<Record>>>post("https://crm.vendor.example/v0.2/ps_area_index/i_record_day_new")
                .params(params)
                .execute(new Callback<LzyResponse<List<Record>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Record>>> response) {
                        if (handleUserError(response)) {
                            mView.GetRecordListSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Record>>> response) {
                        handleError(response);
                    }
                });
    }

    public void RecordListBdm(final User user, final String sale_user_id, final String is_bdm, String date) {
        // Progress is shown through the view directly here instead of through ShowLoading.
        mView.showProgressUI(true);
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("sale_user_id", sale_user_id);
        // is_bdm takes the place of group_id in this request and in RecordListByDateBdm.
        params.put("is_bdm", is_bdm);
        OkGo.<LzyResponse<List<Record>>>post("https://crm.vendor.example/v0.2/ps_bdm/bdm_i_record_month")
                .params(params)
                .execute(new Callback<LzyResponse<List<Record>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Record>>> response) {
                        if (handleUserError(response)) {
                            mView.GetRecordListSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Record>>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Per-day counterpart of RecordListBdm that adds the date parameter.
     */
    public void RecordListByDateBdm(final User user, final String sale_user_id, final String is_bdm, final String date) {
        mView.showProgressUI(true);
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("sale_user_id", sale_user_id);
        params.put("is_bdm", is_bdm);
        params.put("date", date);
        OkGo.<LzyResponse<List<Record>>>post("https://crm.vendor.example/v0.2/ps_bdm/bdm_i_record_day")
                .params(params)
                .execute(new Callback<LzyResponse<List<Record>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Record>>> response) {
                        if (handleUserError(response)) {
                            mView.GetRecordListSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Record>>> response) {
                        // As in the other methods, errors only reach handleError.
                        handleError(response);
                    }
                });
    }
}
