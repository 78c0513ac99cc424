/*
 * Loads paged lists of stores awaiting checks for a BaseMvpListView from two endpoints that share
 * the same parameter rules. Each method adds exactly one scope filter and requests 20 rows per
 * page. On success it hands the reply list to listSuccess, and on an error for which handleError
 * returns true it calls listNoMore.
 */
package com.elvatro.saler.mvp.presenter;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.UnCheckStore;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class UnCheckStoreListPresenter extends BasePresenter<BaseMvpListView> {

    public void UnCheckStoreListList(User user, String group_id, String user_id, String bmd, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        // Scope filters are exclusive and checked in order: a non-empty bmd wins, then a non-empty
        // user_id, otherwise group_id is sent even if it is null or empty. For example, bmd "1"
        // with user_id "42" sends only is_bdm=1, while bmd "" with user_id "42" sends
        // sale_user_id=42.
        if (!TextUtils.isEmpty(bmd)) {
            params.put("is_bdm", bmd);
        } else if (!TextUtils.isEmpty(user_id)) {
            params.put("sale_user_id", user_id);
        } else {
            params.put("group_id", group_id);
        }

        // Page size here is 20, twice the 10 used by the trace list presenters.
        params.put("page", page);
        params.put("pagesize", "20");
        OkGo.<LzyResponse<List<UnCheckStore>>>post("https://sales-api.example/v0.2/ps_index/no_check_store_list").params(params).execute(new Callback<LzyResponse<List<UnCheckStore>>>() {

            @Override
            public void onSuccess(Response<LzyResponse<List<UnCheckStore>>> response) {
                if (handleUserError(response)) {
                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<UnCheckStore>>> response) {
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });
    }

    /**
     * Identical to UnCheckStoreListList except for the no_invalid_check_store_list endpoint, so
     * any change to the scope rule or page size has to be made in both methods.
     */
    public void UnInvalidCheckStoreListList(User user, String group_id, String user_id, String bmd, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        if (!TextUtils.isEmpty(bmd)) {
            params.put("is_bdm", bmd);
        } else if (!TextUtils.isEmpty(user_id)) {
            params.put("sale_user_id", user_id);
        } else {
            params.put("group_id", group_id);
        }

        params.put("page", page);
        params.put("pagesize", "20");
        OkGo.<LzyResponse<List<UnCheckStore>>>post("https://sales-api.example/v0.2/ps_index/no_invalid_check_store_list").params(params).execute(new Callback<LzyResponse<List<UnCheckStore>>>() {

            @Override
            public void onSuccess(Response<LzyResponse<List<UnCheckStore>>> response) {
                if (handleUserError(response)) {
                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<UnCheckStore>>> response) {
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });
    }
}
