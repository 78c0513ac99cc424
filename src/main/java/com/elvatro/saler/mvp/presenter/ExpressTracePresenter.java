/*
 * Loads the tracking events of one shipment and shows them through a list view. ExpressTraceList
 * posts the user's credentials with a tracking number and a carrier code. A body accepted by
 * handleUserError is passed to listSuccess, while a failure that handleError returns true for ends
 * the list with listNoMore.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ExpressTrace;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class ExpressTracePresenter extends BasePresenter<BaseMvpListView>{
    public void ExpressTraceList(User userInfo_tag,String order_sn,String code) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",userInfo_tag.getId(),new boolean[0]);
        params.put("token",userInfo_tag.getToken(),new boolean[0]);
        // order_sn is sent as express_no and code as express_code, so callers pass the tracking
        // number first and the carrier code second.
        params.put("express_no",order_sn,new boolean[0]);
        params.put("express_code",code,new boolean[0]);
        OkGo.<LzyResponse<List<ExpressTrace>>>post("https://crm.example/v0.2/order/expressTrace")
                .params(params)
                .execute(new Callback<LzyResponse<List<ExpressTrace>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ExpressTrace>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ExpressTrace>>> response) {
                        // listNoMore runs only when handleError returns true; otherwise the view
                        // is left as handleError leaves it.
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }
}
