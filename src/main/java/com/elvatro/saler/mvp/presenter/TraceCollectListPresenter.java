/*
 * Pages through the stored store-detail records for a list view, filtered by a type and keyword
 * that the screen sets on the presenter beforehand. getTraceCollectList reads those two fields at
 * call time, so setType and setKwd must run before it for a change to apply. A successful,
 * non-null list goes to listSuccess, and an error ends in listNoMore when handleError returns
 * true.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class TraceCollectListPresenter extends BasePresenter<BaseMvpListView<SaleTraceData>> {
    /**
     * Starts at "0", so a request made before setType sends type "0".
     */
    private String type = "0";
    private String kwd;

    public void getTraceCollectList(User user, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("type", type);
        params.put("kwd", kwd);
        params.put("page", page);
        // Twenty rows per page, unlike the ten in the supplier and trace-analysis lists.
        params.put("pagesize", 20);

        PostRequest<LzyResponse<List<SaleTraceData>>> post = OkGo.<LzyResponse<List<SaleTraceData>>>post("https://crm.example/v0.2/ps_store/get_store_more_list");

        post.params(params).execute(new Callback<LzyResponse<List<SaleTraceData>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<SaleTraceData>>> response) {
                // A null data body counts as nothing to show: listSuccess is skipped and no
                // listNoMore is sent either.
                if (handleUserError(response) && response.body().data != null) {//用户信息验证通过
                    mView.listSuccess(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<SaleTraceData>>> response) {
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });


    }

    public String getKwd() {
        return kwd;
    }

    public void setKwd(String kwd) {
        this.kwd = kwd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
