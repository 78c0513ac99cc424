/*
 * Holds the filter state for a product report on a ProductReportView and sends it with two
 * requests. GetCustomerReport fetches summary rows for GetProductDataSuccess, and GetSKUReport
 * fetches one page of SKU rows for listSuccess. Both read the same fields at call time, so a
 * setter called before either request changes what that request sends. Failures that handleError
 * accepts end the list with listNoMore.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ProductReport;
import com.elvatro.saler.model.ProductSKU;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.ProductReportView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.elvatro.saler.utils.DateUtil;

import java.util.List;

public class CustomerReportPresenter extends BasePresenter<ProductReportView> {
    /**
     * Filters sent by both requests. report_type starts at "1" and brand_main at "2". The two
     * dates are computed from DateUtil once, when the presenter is constructed, not on each
     * request.
     */
    private String report_type = "1";
    private String brand_main = "2";
    private String start_date = DateUtil.getFirstDayOfMonth();
    private String end_date = DateUtil.getCurrentDate2();
    /**
     * name and smi_id stay null until their setters run; GetCustomerReport sends smi_id but not
     * name.
     */
    private String name;
    private String smi_id;

    public void GetCustomerReport(User
                                          userInfo) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("report_type", report_type);
        params.put("brand_main", brand_main);
        params.put("smi_id", smi_id);
        params.put("start_date", start_date);
        params.put("end_date", end_date);
        ((PostRequest) OkGo.post("https://crm.example/v0.2/ps_index/get_store_sku_report")
                .params(params))
                .execute(new Callback<LzyResponse<List<ProductReport>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ProductReport>>> response) {
                        // Summary data goes to GetProductDataSuccess rather than listSuccess.
                        if (!handleUserError(response)) return;
                        mView.GetProductDataSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ProductReport>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }
    /**
     * Requests page number page with twenty rows per page. This endpoint uses the keys pagesize
     * and page, unlike the p and page_size keys used by the store lists.
     */
    public void GetSKUReport(User
                                     userInfo, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        params.put("report_type", report_type);
        params.put("brand_main", brand_main);
        params.put("start_date", start_date);
        params.put("end_date", end_date);
        // name is sent only by this request.
        params.put("name", name);
        params.put("smi_id", smi_id);
        params.put("pagesize", "20");
        params.put("page", page);
        ((PostRequest) OkGo.post("https://crm.example/v0.2/ps_index/get_store_report_sku_list")
                .params(params))
                .execute(new Callback<LzyResponse<List<ProductSKU>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ProductSKU>>> response) {
                        if (!handleUserError(response)) return;
                        mView.listSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ProductSKU>>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * The getters and setters below expose the filter fields; none of them starts a request.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public String getBrand_main() {
        return brand_main;
    }

    public void setBrand_main(String brand_main) {
        this.brand_main = brand_main;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getSmi_id() {
        return smi_id;
    }

    public void setSmi_id(String smi_id) {
        this.smi_id = smi_id;
    }
}
