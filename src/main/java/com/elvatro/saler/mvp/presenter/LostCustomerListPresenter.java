/*
 * Requests one page of stores from the will_discard_store endpoint, with the sort and type the
 * caller chooses, and hands the rows to a generic list view.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.LostCustomer;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class LostCustomerListPresenter extends BasePresenter<BaseMvpListView<LostCustomer>> {

    public void willDiscardStore(User nowUser, String sort, int type, int page){
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id",nowUser.getId());
        params.put("token",nowUser.getToken());
        params.put("sort",sort);
        params.put("type",type);
        params.put("page",page);
        // The page size is fixed at 20.
        params.put("pagesize",20);
        OkGo.<LzyResponse<List<LostCustomer>>>post("https://crm.example/v0.2/ps_index/will_discard_store")
                .params(params)
                .execute(new Callback<LzyResponse<List<LostCustomer>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<LostCustomer>>> response) {
                        if(!handleUserError(response)) return;
                        // The data is passed on as received, so listSuccess can get null.
                        mView.listSuccess(response.body().data);
                    }



                    @Override
                    public void onError(Response<LzyResponse<List<LostCustomer>>> response) {
                        // listNoMore runs only when handleError returns true, which lets the view
                        // stop paging; a false result ends the callback with no view call.
                        if(!handleError(response)) return;
                        mView.listNoMore();
                    }
                });
    }
}
