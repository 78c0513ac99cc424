/*
 * Loads one page of the sales-trace list with optional filters and sends the entries to a list
 * view. SaleTraceListWithPercent always sends the credentials, status, sort, time, level, keyword
 * and page. It adds order-money, order-count and percentage bounds only when their inputs are
 * present. The response's TraceResponse is unwrapped with getList before listSuccess, and an error
 * ends in listNoMore when handleError returns true.
 */
package com.elvatro.saler.mvp.presenter;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.TraceResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class TraceAnalysisListPresenter extends BasePresenter<BaseMvpListView> {

    /**
     * @param percent 百分比区间："0-1"、"1-3"、"3-7"、"7-10"，分别对应 left_per/right_per 的 0-10、10-30、30-70、70-100
     */
    public void SaleTraceListWithPercent(User user, String status, String sort_type, int pageSize, String keyword, String level, String percent, String left_order_money, String right_order_money, String left_order_count, String right_order_count, String sort_type_sc, String time_type) {

        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("status", status);
        params.put("sort_type", sort_type);
        params.put("sort_type_sc", sort_type_sc);
        params.put("time_type", time_type);
        params.put("level", level);
        // Despite its name, pageSize is sent as the page number; the page size itself is fixed at
        // ten.
        params.put("page", pageSize + "");
        params.put("pagesize", "10");
        params.put("keyword",keyword);

        // Only the left bound decides whether the money range is sent: left "100" with right ""
        // sends both keys, while an empty left drops the pair even if right is set.
        if (!TextUtils.isEmpty(left_order_money)){
            params.put("left_order_money",left_order_money);
            params.put("right_order_money",right_order_money);
        }
        // The count range follows the same rule, keyed on left_order_count alone.
        if (!TextUtils.isEmpty(left_order_count)){
            params.put("left_order_count",left_order_count);
            params.put("right_order_count",right_order_count);
        }
        // Any other percent text, such as "5-6", matches no branch and sends no left_per or
        // right_per, so the request carries no percentage filter.
        if (!TextUtils.isEmpty(percent)){
            if (percent.equals("0-1")){
                params.put("left_per","0");
                params.put("right_per","10");
            }else if (percent.equals("1-3")){
                params.put("left_per","10");
                params.put("right_per","30");
            }else if (percent.equals("3-7")){
                params.put("left_per","30");
                params.put("right_per","70");
            }else if (percent.equals("7-10")){
                params.put("left_per","70");
                params.put("right_per","100");
            }
        }

        PostRequest<LzyResponse<TraceResponse>> post = OkGo.<LzyResponse<TraceResponse>>post("https://crm.example/v0.2/ps_store/salesTraceList");
        post.params(params).execute(new Callback<LzyResponse<TraceResponse>>() {
            @Override
            public void onSuccess(Response<LzyResponse<TraceResponse>> response) {
                if (handleUserError(response)) {
                    // The list is taken from inside the TraceResponse wrapper, not from data
                    // directly.
                    mView.listSuccess(response.body().data.getList());
                }
            }

            @Override
            public void onError(Response<LzyResponse<TraceResponse>> response) {
                if (handleError(response)) {
                    mView.listNoMore();
                }
            }
        });

    }

}
