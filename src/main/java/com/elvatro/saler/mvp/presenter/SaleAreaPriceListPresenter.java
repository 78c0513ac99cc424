/*
 * Drives a list view of area price rules: one call pages through the list, and two others send a
 * pass decision for an entry by id. Every method calls ShowLoading, sends the user's id and token
 * with its own fields, and posts asynchronously with OkGo. The paged query feeds listSuccess, and
 * on a failure that handleError accepts it calls listNoMore. The two pass calls report through
 * complete and do not read the reply.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.RuleArea;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SaleAreaPriceListPresenter extends BasePresenter<BaseMvpListView> {
    /**
     * page is sent unchanged next to a fixed pagesize of "20", so the caller has to step page
     * itself to load further entries.
     */
    public void SaleAreaPriceList(User user, String type, final int page){
        ShowLoading();
        HttpParams params =new HttpParams();
            params.put("user_id",user.getId());
            params.put("token",user.getToken());
            params.put("type",type);
            params.put("page",page);
            params.put("pagesize","20");
        OkGo.<LzyResponse<List<RuleArea>>>post("https://crm-api.example/v0.2/ps_index/sale_area_price_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<RuleArea>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<RuleArea>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<RuleArea>>> response) {
                        // listNoMore runs only when handleError returns true; otherwise the
                        // failure is left to handleError alone.
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }
    /**
     * Sends id and type to the rule pass endpoint. The string in the reply is not read, and
     * success only triggers complete.
     */
    public void PassRuleShop(User user, String type,String id){
        ShowLoading();
        HttpParams params =new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("id",id);
        params.put("type",type);
        OkGo.<LzyResponse<String>>post("https://crm-api.example/v0.2/ps_index/pass_rule_shop")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }
    /**
     * Differs from PassRuleShop only in the extra remark parameter and the endpoint it posts to.
     */
    public void PassAreaShop(User user, String type,String id,String remark){
        ShowLoading();
        HttpParams params =new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("id",id);
        params.put("type",type);
        params.put("remark",remark);
        OkGo.<LzyResponse<String>>post("https://crm-api.example/v0.2/ps_index/pass_area_shop")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }
}
