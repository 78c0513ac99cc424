/*
 * Fetches store log entries ten at a time from one endpoint, either for the user as a whole or
 * narrowed to one smi id, and hands each page to a generic BaseMvpListView. The two methods build
 * the same request and differ only in the smi_id parameter. Both forward data when handleUserError
 * returns true and call listNoMore when handleError returns true.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.StoreLog;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class PublicStoreLogPresenter extends BasePresenter<BaseMvpListView<StoreLog>>{

    /**
     * Sends only credentials and paging. page goes out exactly as passed, so the caller tracks
     * which page comes next.
     */
    public void PublicStoreLog(User user,int page){
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("page", page);
        httpParams.put("pagesize", "10");
        OkGo.<LzyResponse<List<StoreLog>>>post("https://crm.example/v0.2/ps_index/store_log")
                .params(httpParams)
                .execute(new Callback<LzyResponse<List<StoreLog>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<StoreLog>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<StoreLog>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * Same endpoint and page size as PublicStoreLog, with smi_id added; smiId is put without any
     * check.
     */
    public void PublicStoreLogbySmiId(User user,String smiId,int page){
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("smi_id", smiId);
        httpParams.put("page", page);
        httpParams.put("pagesize", "10");
        OkGo.<LzyResponse<List<StoreLog>>>post("https://crm.example/v0.2/ps_index/store_log")
                .params(httpParams)
                .execute(new Callback<LzyResponse<List<StoreLog>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<StoreLog>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<StoreLog>>> response) {
                        // A handled failure is reported as the end of the list through listNoMore,
                        // matching PublicStoreLog.
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }
}
