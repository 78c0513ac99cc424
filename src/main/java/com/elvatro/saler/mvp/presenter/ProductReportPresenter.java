/*
 * Builds and posts three product report queries to the CRM server and hands each decoded list to
 * the attached ProductReportView. Filter state lives in the fields, which callers change through
 * the setters before calling ChannelReport, ChannelDetailReport or GetSKUReport. Each request
 * reads the fields when it is built, so a setter only affects requests made after it. Every
 * request calls ShowLoading first. On success it forwards data only when handleUserError returns
 * true, and on error it notifies the view only when handleError returns true.
 */
package com.elvatro.saler.mvp.presenter;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ProductDetailReport;
import com.elvatro.saler.model.ProductReport;
import com.elvatro.saler.model.ProductSKU;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.ProductReportView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.elvatro.saler.utils.DateUtil;

import java.util.List;

public class ProductReportPresenter extends BasePresenter<ProductReportView> {
    private String sales_user_id;//渠道销售id
    private String report_type = "1";
    private String brand_main = "2";
    private String group_id = "1"; //默认分组
    private String data_type = "0";
    private String time_type = "1";//月
    /**
     * time, start_time and end_time are computed once, when the presenter is created. A long-lived
     * instance keeps those dates until a setter replaces them, and setTime_type also recomputes
     * time.
     */
    private String time = DateUtil.getCurrentDate3();
    private String brand_name;
    private String start_time = DateUtil.monthPlusMinus(DateUtil.getCurrentDate3(), -5);//六个月
    /**
     * end_time starts from the same current date that start_time is offset from by -5, so by
     * default the range ends at the creation date.
     */
    private String end_time = DateUtil.getCurrentDate3();
    private String name;
    private String category_level;//类目类型


    /**
     * Requests the grouped summary, always page 1 with 60 rows, so rows beyond the first 60 are
     * never fetched here. sales_user_id and brand_name are sent only when non-empty, so setting
     * either to null or an empty string drops that filter from the request.
     */
    public void ChannelReport(User user) {
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("report_type", report_type);
        httpParams.put("brand_main", brand_main);
        httpParams.put("group_id", group_id);
        if (!TextUtils.isEmpty(sales_user_id))
            httpParams.put("sales_user_id", sales_user_id);
        httpParams.put("data_type", data_type);
        httpParams.put("time_type", time_type);
        httpParams.put("time", time);
        if (!TextUtils.isEmpty(brand_name))
            httpParams.put("brand_name", brand_name);
        httpParams.put("pagesize", "60");
        httpParams.put("page", "1");
        // The typed post lets the Callback decode the body into an LzyResponse whose data field is
        // the List of ProductReport passed on to the view.
        OkGo.<LzyResponse<List<ProductReport>>>post("https://crm.example/v0.2/ps_index/get_product_report_gather_data")//
                .params(httpParams)//
                .execute(new Callback<LzyResponse<List<ProductReport>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ProductReport>>> response) {
                        if (handleUserError(response)) {
                            mView.GetProductDataSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ProductReport>>> response) {
                        // The view hears of the failure through complete only when handleError
                        // returns true; otherwise nothing further reaches the view from this
                        // request.
                        if (handleError(response)) {
                            mView.complete();
                        }
                    }
                });
    }

    /**
     * Requests brand or category detail over the range start_time to end_time, where the other two
     * requests send the single time value instead. It asks for page 1 with 40 rows. sales_user_id
     * is guarded, but name is put without an emptiness check.
     */
    public void ChannelDetailReport(User user) {
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("report_type", report_type);
        httpParams.put("group_id", group_id);
        if (!TextUtils.isEmpty(sales_user_id))
        httpParams.put("sales_user_id", sales_user_id);
        httpParams.put("data_type", data_type);
        httpParams.put("start_time", start_time);
        httpParams.put("end_time", end_time);
        httpParams.put("name", name);
        httpParams.put("brand_main", brand_main);
        httpParams.put("pagesize", "40");
        httpParams.put("page", "1");
        OkGo.<LzyResponse<List<ProductDetailReport>>>post("https://crm.example/v0.2/ps_index/get_brand_or_category_details")//
                .params(httpParams)//
                .execute(new Callback<LzyResponse<List<ProductDetailReport>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ProductDetailReport>>> response) {
                        if (handleUserError(response)) {
                            mView.GetProductDetailDataSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ProductDetailReport>>> response) {
                        if (handleError(response)) {
                            mView.complete();
                        }
                    }
                });
    }

    /**
     * Pages through SKU rows 20 at a time, and page is sent exactly as the caller passes it, so
     * the caller keeps track of paging. name and category_level are both put without emptiness
     * checks.
     */
    public void GetSKUReport(User user, final int page) {
        ShowLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", user.getId());
        httpParams.put("token", user.getToken());
        httpParams.put("report_type", report_type);
        httpParams.put("brand_main", brand_main);
        httpParams.put("group_id", group_id);
        if (!TextUtils.isEmpty(sales_user_id))
        httpParams.put("sales_user_id", sales_user_id);
        httpParams.put("data_type", data_type);
        httpParams.put("time", time);
        httpParams.put("name", name);
        httpParams.put("category_level", category_level);
        httpParams.put("pagesize", "20");
        httpParams.put("page", page);
        OkGo.<LzyResponse<List<ProductSKU>>>post("https://crm.example/v0.2/ps_index/get_report_sku_info")//
                .params(httpParams)//
                .execute(new Callback<LzyResponse<List<ProductSKU>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ProductSKU>>> response) {
                        if (handleUserError(response)) {
                            mView.listSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<ProductSKU>>> response) {
                        // A handled failure here calls listNoMore instead of complete, so a failed
                        // page load is reported to the view as the end of the list.
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    public String getSales_user_id() {
        return sales_user_id;
    }

    public void setSales_user_id(String sales_user_id) {
        this.sales_user_id = sales_user_id;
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

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getTime_type() {
        return time_type;
    }

    /**
     * Changing time_type also resets time to a current date: from getCurrentDate3 when the new
     * type is "1", and from getCurrentDate2 otherwise. This discards any value set by setTime, so
     * call setTime after this setter, not before it. The argument must not be null, because equals
     * is called on it.
     */
    public void setTime_type(String time_type) {
        this.time_type = time_type;
        if (time_type.equals("1")) {
            time  = DateUtil.getCurrentDate3();
        }else {
            time = DateUtil.getCurrentDate2();
        }
    }

    public String getTime() {
        return time;
    }

    /**
     * The next call to setTime_type overwrites any value stored here.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory_level() {
        return category_level;
    }

    public void setCategory_level(String category_level) {
        this.category_level = category_level;
    }
}
