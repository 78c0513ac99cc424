/*
 * Loads the stores attached to one task page by page, optionally filtered by store name, and
 * passes each page's content to a list view. The name filter is held in a field set through
 * setStoreName and read when the request is built, while the task id, status and page arrive as
 * arguments. The server receives page - 1 with 20 items per page, so page 1 goes out as 0.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.JsonJavaCallback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SalerTaskStoreResponse;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class SalerTaskStoreListPresenter extends BasePresenter<BaseMvpListView> {
    private String storeName;

    public void getSalerTaskStoreList(String taskId, String status, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("taskId", taskId);
        params.put("storeName", storeName);
        params.put("status", status);
        params.put("page", page - 1);
        params.put("size", 20);
        OkGo.<LzyResponse<SalerTaskStoreResponse>>get("https://tasks-api.example/rs-java/crazy/task/store/list")
                .params(params)
                .execute(new JsonJavaCallback<LzyResponse<SalerTaskStoreResponse>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SalerTaskStoreResponse>> response) {
                        // A null data body on success leaves the view untouched. On error,
                        // listNoMore is signalled only when handleError returns true.
                        if (handleUserError(response)) {
                            if(response.body().data!=null)
                                mView.listSuccess(response.body().data.getContent());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SalerTaskStoreResponse>> response) {
                        if (handleError(response))
                            mView.listNoMore();
                    }
                });
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
