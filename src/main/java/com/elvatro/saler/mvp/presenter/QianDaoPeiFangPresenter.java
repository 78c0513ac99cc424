/*
 * Fetches check-in and accompany lists at area, BDM and BD level and hands them to a list view.
 * Each of the five methods follows the same path. It shows loading, then builds form params from
 * the user's id and token plus the group and date filters. It then posts to its own endpoint. On
 * success the returned list goes to listSuccess, and on failure listNoMore is called. The class
 * keeps no fields, so each call stands alone.
 */
package com.elvatro.saler.mvp.presenter;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.QianDaoPeiFang;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

/**
 * Bound to BaseMvpListView. mView, ShowLoading and the handle*Error checks are inherited from
 * BasePresenter.
 */
public class QianDaoPeiFangPresenter extends BasePresenter<BaseMvpListView> {

    //签到列表 战区
    public void GetQianDaoListArea(User user, String group_id, boolean date_type) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("group_id", group_id);
        // date_type true is sent as "2" and false as "1", so callers pass a boolean and never the
        // server code.
        params.put("date_type", date_type ? "2" : "1");
        // The generic type tells the callback to parse an LzyResponse wrapping a List of
        // QianDaoPeiFang. This path, all_area_checkin_list, is the only thing that separates this
        // method from the BDM check-in one.
        PostRequest postRequest = OkGo.<LzyResponse<List<QianDaoPeiFang>>>post("https://crm-api.example/v0.2/ps_index/all_area_checkin_list").params(params);
        postRequest.execute(new Callback<LzyResponse<List<QianDaoPeiFang>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<QianDaoPeiFang>>> response) {
                // The list reaches the view only when handleUserError returns true; otherwise this
                // callback leaves the view untouched.
                if(handleUserError(response))
                    mView.listSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<List<QianDaoPeiFang>>> response) {
                // listNoMore is reached only when handleError returns true, so the view is told
                // there is nothing more to load only for failures that check lets through.
                if(handleError(response))
                    mView.listNoMore();
            }
        });
    }

    //签到列表 bdm
    public void GetQianDaoListBdm(User user, String group_id, boolean date_type) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("group_id", group_id);
        params.put("date_type", date_type ? "2" : "1");
        // Same parameters as the area check-in request; only the path changes, to
        // all_bdm_checkin_list.
        PostRequest postRequest = OkGo.<LzyResponse<List<QianDaoPeiFang>>>post("https://crm-api.example/v0.2/ps_index/all_bdm_checkin_list").params(params);
        postRequest.execute(new Callback<LzyResponse<List<QianDaoPeiFang>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<QianDaoPeiFang>>> response) {
                if(handleUserError(response))
                    mView.listSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<List<QianDaoPeiFang>>> response) {
                if(handleError(response))
                    mView.listNoMore();
            }
        });
    }

    //签到列表 bd
    public void GetQianDaoListBd(User user, String group_id, boolean date_type, String is_bdm) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("group_id", group_id);
        // TextUtils.isEmpty is true for both null and "", so either leaves is_bdm out of the
        // request rather than sending an empty value.
        if(!TextUtils.isEmpty(is_bdm))
            params.put("is_bdm", is_bdm);
        params.put("date_type", date_type ? "2" : "1");
        PostRequest postRequest = OkGo.<LzyResponse<List<QianDaoPeiFang>>>post("https://crm-api.example/v0.2/ps_index/all_bd_checkin_list").params(params);
        postRequest.execute(new Callback<LzyResponse<List<QianDaoPeiFang>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<QianDaoPeiFang>>> response) {
                if(handleUserError(response))
                    mView.listSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<List<QianDaoPeiFang>>> response) {
                if(handleError(response))
                    mView.listNoMore();
            }
        });
    }

    //陪访列表 战区
    public void GetPeiFangListArea(User user, String group_id, boolean date_type, boolean user_type) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("group_id", group_id);
        params.put("date_type", date_type ? "2" : "1");
        // user_type maps the other way round from date_type: true becomes "1" and false becomes
        // "2".
        params.put("user_type", user_type ? "1" : "2");  //1bdm  2bd
        // Same response type and callbacks as the check-in lists, so the view cannot tell an
        // accompany list from a check-in list except by which method it called.
        PostRequest postRequest = OkGo.<LzyResponse<List<QianDaoPeiFang>>>post("https://crm-api.example/v0.2/ps_index/all_area_accompany_list").params(params);
        postRequest.execute(new Callback<LzyResponse<List<QianDaoPeiFang>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<QianDaoPeiFang>>> response) {
                if(handleUserError(response))
                    mView.listSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<List<QianDaoPeiFang>>> response) {
                if(handleError(response))
                    mView.listNoMore();
            }
        });
    }

    //陪访列表 bdm
    public void GetPeiFangListBdm(User user, String group_id, boolean date_type, boolean user_type) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("group_id", group_id);
        params.put("date_type", date_type ? "2" : "1");
        params.put("user_type", user_type ? "1" : "2"); //1bdm  2bd
        // Same parameters as GetPeiFangListArea, including the inverted user_type mapping; only
        // the path, all_bdm_accompany_list, differs.
        PostRequest postRequest = OkGo.<LzyResponse<List<QianDaoPeiFang>>>post("https://crm-api.example/v0.2/ps_index/all_bdm_accompany_list").params(params);
        postRequest.execute(new Callback<LzyResponse<List<QianDaoPeiFang>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<QianDaoPeiFang>>> response) {
                if(handleUserError(response))
                    mView.listSuccess(response.body().data);
            }

            @Override
            public void onError(Response<LzyResponse<List<QianDaoPeiFang>>> response) {
                if(handleError(response))
                    mView.listNoMore();
            }
        });
    }

}
