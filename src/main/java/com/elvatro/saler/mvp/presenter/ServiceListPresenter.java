/*
 * Loads one page of after-sales records for a customer and hands it to a generic list view.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ServiceDetail;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class ServiceListPresenter extends BasePresenter<BaseMvpListView> {

    /**
     * page and the page size of 10 are sent as strings, while aftersalesType and keywords are
     * passed through as given. On success the whole page goes to listSuccess; on failure
     * listNoMore is called only when handleError returns true.
     */
    public void ServiceListBySmiId(User user,String aftersalesType, final String smiId, int page, String keywords) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("aftersales_type",aftersalesType);
        params.put("smi_id",smiId);
        params.put("page",page+"");
        params.put("pagesize",10+"");
        params.put("keywords",keywords);
        OkGo.<LzyResponse<List<ServiceDetail>>>post("https://crm.example/v0.2/aftersales/get_record_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<ServiceDetail>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ServiceDetail>>> response) {
                        if (handleUserError(response)){
                            mView.listSuccess(response.body().data);
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ServiceDetail>>> response) {
                        if (handleError(response)){
                            mView.listNoMore();
                        }
                    }
                });
    }
}
