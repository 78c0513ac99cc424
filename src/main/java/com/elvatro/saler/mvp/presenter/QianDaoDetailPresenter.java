/*
 * Sends the check-in screen's network requests with OkGo and hands each result back to the view
 * held in mView by BasePresenter. Every method builds a fresh HttpParams set, most starting with
 * the user's id and token, and posts it asynchronously. In onSuccess the data or message goes to
 * the view only when handleUserError(response) returns true, and every onError passes the response
 * to handleError. The class declares no fields of its own, so calls may come in any order and
 * replies arrive in whatever order the server answers; mView must be non-null whenever a callback
 * fires.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.AppUpdate;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.model.SelectData;
import com.elvatro.saler.model.StoreData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.QianDaoDetailView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

/**
 * No request here is tagged or cancelled, so a callback can still reach mView after the screen
 * that started it has moved on.
 */
public class QianDaoDetailPresenter extends BasePresenter<QianDaoDetailView> {

    //签到详情
    public void QianDaoDetail(User user, String id) {
        // The loading indicator starts before the parameters are built; InitCategoryList,
        // AppUpdate, GetProgressList and GetObjectiveList skip this call and load without it.
        ShowLoading();
        HttpParams params = new HttpParams();
        // user must be non-null, since getId() and getToken() are called on it directly; the same
        // id and token pair opens most requests in this class.
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("id", id);
        // The generic type fixes what response.body().data holds in onSuccess, here a single
        // QianDaoDetail record looked up by the id argument.
        OkGo.<LzyResponse<QianDaoDetail>>post("https://api.example/v0.2/ps_index/get_checkin_info")
                .params(params)
                .execute(new Callback<LzyResponse<QianDaoDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<QianDaoDetail>> response) {
                        // handleUserError acts as the gate: the record reaches the view only when
                        // it returns true, and otherwise this callback does nothing more.
                        if (handleUserError(response)) {
                            mView.GetQianDaoDetail(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<QianDaoDetail>> response) {
                        // The view is never called from the error path here; whatever it shows on
                        // failure depends on handleError alone.
                        handleError(response);
                    }
                });

    }

    //开始签到
    public void StartQianDao(User user, QianDaoDetail model) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        // Only the start request sends the merchant's smi_id; save, end and edit identify the
        // record by its id alone.
        params.put("smi_id", model.getSmi_id());
        params.put("remark", model.getRemark());
        params.put("lat", model.getLat());
        params.put("lng", model.getLng());
        params.put("channel_names", model.getChannel_names());
        params.put("custom_name", model.getCustom_name());
        params.put("custom_mobile", model.getCustom_mobile());
        params.put("is_kp", model.getIs_kp());
        params.put("kp_id", model.getKp_id());
        params.put("objective", model.getObjective());
        params.put("result", model.getResult());
        params.put("progress", model.getProgress());
        params.put("next_plan", model.getNext_plan());
        params.put("id", model.getId());
        // The server answers with a QianDaoDetail, not just a message, and that record is what
        // StartQianDaoSuccess receives.
        OkGo.<LzyResponse<QianDaoDetail>>post("https://api.example/v0.2/ps_index/start_user_position_record_next")
                .params(params)
                .execute(new Callback<LzyResponse<QianDaoDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<QianDaoDetail>> response) {
                        if (handleUserError(response)) {
                            mView.StartQianDaoSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<QianDaoDetail>> response) {
                        handleError(response);
                    }
                });

    }

    //暂存签到
    public void SaveQianDao(User user, QianDaoDetail model) {
        // Sends the same form fields as EndQianDao and EdtQianDao, except that checkin_id is left
        // out.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("id", model.getId());
        params.put("remark", model.getRemark());
        params.put("lat", model.getLat());
        params.put("lng", model.getLng());
        params.put("channel_names", model.getChannel_names());
        params.put("custom_name", model.getCustom_name());
        params.put("custom_mobile", model.getCustom_mobile());
        params.put("is_kp", model.getIs_kp());
        params.put("kp_id", model.getKp_id());
        params.put("objective", model.getObjective());
        params.put("result", model.getResult());
        params.put("progress", model.getProgress());
        params.put("next_plan", model.getNext_plan());
        // SaveQianDao and EdtQianDao post to the same endpoint; the reply's data is typed String
        // but never read.
        OkGo.<LzyResponse<String>>post("https://api.example/v0.2/ps_index/update_user_position_record")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            // On success the server's msg goes to showError, so a saved draft is
                            // reported to the user as a plain message.
                            mView.showError(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });

    }

    //结束签到
    public void EndQianDao(User user, QianDaoDetail model) {
        // The model supplies both the record id and the form fields; its getters are read once,
        // when the request is built.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        // checkin_id and id both take model.getId(), so the same record id is sent under two
        // names.
        params.put("checkin_id", model.getId());
        params.put("id", model.getId());
        params.put("remark", model.getRemark());
        params.put("lat", model.getLat());
        params.put("lng", model.getLng());
        params.put("channel_names", model.getChannel_names());
        params.put("custom_name", model.getCustom_name());
        params.put("custom_mobile", model.getCustom_mobile());
        params.put("is_kp", model.getIs_kp());
        params.put("kp_id", model.getKp_id());
        params.put("objective", model.getObjective());
        params.put("result", model.getResult());
        params.put("progress", model.getProgress());
        params.put("next_plan", model.getNext_plan());
        OkGo.<LzyResponse<String>>post("https://api.example/v0.2/ps_index/end_user_position_record_next")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            // Only msg is passed on; data is not read.
                            mView.EndQianDaoSuccess(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });

    }

    //编辑签到
    public void EdtQianDao(User user, QianDaoDetail model) {
        // Builds exactly the parameters EndQianDao builds but posts to the update endpoint used by
        // SaveQianDao, and reports through EndQianDaoSuccess, so the view sees an edit finishing
        // and a check-in ending through one callback.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("checkin_id", model.getId());
        params.put("id", model.getId());
        params.put("remark", model.getRemark());
        params.put("lat", model.getLat());
        params.put("lng", model.getLng());
        params.put("channel_names", model.getChannel_names());
        params.put("custom_name", model.getCustom_name());
        params.put("custom_mobile", model.getCustom_mobile());
        params.put("is_kp", model.getIs_kp());
        params.put("kp_id", model.getKp_id());
        params.put("objective", model.getObjective());
        params.put("result", model.getResult());
        params.put("progress", model.getProgress());
        params.put("next_plan", model.getNext_plan());
        OkGo.<LzyResponse<String>>post("https://api.example/v0.2/ps_index/update_user_position_record")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.EndQianDaoSuccess(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });

    }

    //获取初始第一级分类
    public void InitCategoryList(User user, String smi_id) {
        // No loading indicator is shown here, unlike CategoryList, which fetches the same
        // endpoint.
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", smi_id);
        // category_id is fixed at "0" for this first-level fetch; any other level goes through
        // CategoryList with a caller-chosen category_id.
        params.put("category_id", "0");
        OkGo.<LzyResponse<List<Category>>>post("https://api.example/v0.2/ps_product/get_category_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<Category>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Category>>> response) {
                        if (handleUserError(response)) {
                            // The result goes to InitCategoryList while CategoryList reports to
                            // GetCategoryList, so the view can tell the first-level load apart
                            // from later ones.
                            mView.InitCategoryList(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Category>>> response) {
                        handleError(response);
                    }
                });

    }

    //获取分类
    public void CategoryList(User user, String smi_id, String category_id) {
        // Same request as InitCategoryList apart from the category_id argument and the loading
        // indicator.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", smi_id);
        params.put("category_id", category_id);
        OkGo.<LzyResponse<List<Category>>>post("https://api.example/v0.2/ps_product/get_category_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<Category>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Category>>> response) {
                        if (handleUserError(response)) {
                            mView.GetCategoryList(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Category>>> response) {
                        handleError(response);
                    }
                });

    }

    //更新商户合作渠道
    public void UpdateCnames(User user, String smi, final String c_names, String c_ids) {
        // c_names is final because the anonymous callback reads it after the reply arrives; the
        // view receives the names that were sent, not anything parsed from the response.
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        // The merchant id goes out under the key smi here, while other requests in this class use
        // smi_id.
        params.put("smi", smi);
        params.put("c_names", c_names);
        params.put("c_ids", c_ids);
        // The reply is typed as a Category list, but its data is never read; only whether
        // handleUserError passes matters.
        OkGo.<LzyResponse<List<Category>>>post("https://api.example/v0.2/ps_store/update_cnames")
                .params(params)
                .execute(new Callback<LzyResponse<List<Category>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Category>>> response) {
                        // c_names must be at least one character long: "A,B," reaches the view as
                        // "A,B", while an empty string makes substring(0, -1) throw
                        // StringIndexOutOfBoundsException inside the callback.
                        if (handleUserError(response)) {
                            // drop the trailing separator
                            mView.GetUpdateCnames(c_names.substring(0, c_names.length() - 1));
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Category>>> response) {
                        handleError(response);
                    }
                });

    }

    /**
     * 检测更新
     */
    public void AppUpdate(String smi_id) {
        // Only smi_id is sent, with no user id or token and no loading indicator.
        HttpParams params = new HttpParams();
        params.put("smi_id", smi_id);
        OkGo.<LzyResponse<AppUpdate>>post("https://api.example/v0.2/ps_index/get_is_update")
                .params(params)
                .execute(new Callback<LzyResponse<AppUpdate>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<AppUpdate>> response) {
                        if (handleUserError(response)) {
                            // The AppUpdate object goes to CheckUpdate unchanged.
                            mView.CheckUpdate(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<AppUpdate>> response) {
                        handleError(response);
                    }
                });

    }

    /**
     * Posts an empty parameter set, so the option list depends on nothing the caller supplies; the
     * SelectData entries go to InitProgresslist.
     */
    public void GetProgressList() {
        HttpParams params = new HttpParams();
        OkGo.<LzyResponse<List<SelectData>>>post("https://api.example/v0.2/ps_index/get_progress_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<SelectData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SelectData>>> response) {
                        if (handleUserError(response)) {
                            mView.InitProgresslist(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SelectData>>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Same pattern as GetProgressList, with the objective options passed to InitObjectiveList.
     */
    public void GetObjectiveList() {
        HttpParams params = new HttpParams();
        OkGo.<LzyResponse<List<SelectData>>>post("https://api.example/v0.2/ps_index/get_objective_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<SelectData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SelectData>>> response) {
                        if (handleUserError(response)) {
                            mView.InitObjectiveList(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SelectData>>> response) {
                        handleError(response);
                    }
                });

    }

    /**
     * Looked up by smi_id alone, without user id or token, but with the loading indicator shown.
     */
    public void GetStoreData(String smi_id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("smi_id", smi_id);
        OkGo.<LzyResponse<StoreData>>post("https://api.example/v0.2/ps_index/get_store_data")
                .params(params)
                .execute(new Callback<LzyResponse<StoreData>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<StoreData>> response) {
                        if (handleUserError(response)) {
                            mView.InitStoreData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<StoreData>> response) {
                        handleError(response);
                    }
                });

    }

    /**
     * user, smi_id and c_ids are final, yet they are only read while the parameters are built,
     * before execute returns.
     */
    public void UpdateStoreCnames(final User user, final String smi_id, final String c_ids) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", smi_id);
        // c_ids is sent under the key cooperation_ids; UpdateCnames sends ids for the same store
        // under c_ids to a different endpoint.
        params.put("cooperation_ids", c_ids);
        OkGo.<LzyResponse<String>>post("https://api.example/v0.2/ps_store/cooperation_ids")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            // As in SaveQianDao, a successful reply shows only its msg through
                            // showError, and the view is not otherwise told the update worked.
                            mView.showError(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });

    }
}
