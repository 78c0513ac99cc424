/*
 * Searches the salesperson's customers and creates a visit plan from the chosen ones. The search
 * filters, location, address and plan id live in fields that the caller sets. All three requests
 * read those fields, so they must be set before a request starts. SelectCustomerList loads results
 * page by page into the view's list. SelectCustomerListMap fetches an unpaged set for the map, and
 * PlanSubmit posts the picked customer ids and reports the new plan id.
 */
package com.elvatro.saler.mvp.presenter;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.SalerPlanDetail;
import com.elvatro.saler.model.SalerPlanDetailResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.SelectCustomerListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.elvatro.saler.utils.SHOPSetting;

import java.util.List;

public class SelectCustomerListPresenter extends BasePresenter<SelectCustomerListView> {

    /**
     * Area filters for both search requests; city_code is the only one checked before it is sent.
     */
    private String province_code;
    private String city_code;
    private String region_code;
    private String town_code;

    public String getTown_code() {
        return town_code;
    }

    public void setTown_code(String town_code) {
        this.town_code = town_code;
    }

    private String searchText;
    /**
     * Starts as "1" and is sent by the list and plan requests; the map request sends its own fixed
     * value instead.
     */
    private String customer_type="1";

    /**
     * Location, address and plan id are read by the requests; setAddress replaces an empty address
     * with the saved default.
     */
    private String lng,lat,address,checkin_plan_smi_id;

    /**
     * Fetches the page given by pageNo with a fixed page size of 20, using every filter field.
     */
    public void SelectCustomerList(User user, int pageNo) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("keyword",searchText);
        params.put("province_code",province_code);
        params.put("region_code",region_code);
        // city_code is added only when it is non-null and not "0"; otherwise the request carries
        // no city filter.
        if((city_code != null) && !city_code.equals("0"))
            params.put("city_code",city_code);
        params.put("town_code",town_code);
        params.put("is_town",user.getIs_town());
        params.put("customer_type",customer_type);
        params.put("checkin_plan_smi_id",checkin_plan_smi_id);

        params.put("lat",lat);
        params.put("lng",lng);
        params.put("page",pageNo);
        params.put("pagesize","20");

        OkGo.<LzyResponse<List<SalerPlanDetail.StoreListBean>>>post("https://crm.example/v0.2/checkin_plan/get_sales_belong_customer_type_info")
                .params(params)
                .execute(new Callback<LzyResponse<List<SalerPlanDetail.StoreListBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<SalerPlanDetail.StoreListBean>>> response) {
                        if (handleUserError(response)){
                            mView.listSuccess(response.body().data);
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SalerPlanDetail.StoreListBean>>> response) {
                        // listNoMore is called only when handleError returns true.
                        if (handleError(response)){
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * Same filters as SelectCustomerList but with no paging and a different endpoint.
     * customer_type is forced to "0" whatever the field holds, and the view receives the list
     * taken from the response wrapper through getList.
     */
    public void SelectCustomerListMap(User user) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("keyword",searchText);
        params.put("province_code",province_code);
        params.put("region_code",region_code);
        if((city_code != null) && !city_code.equals("0"))
            params.put("city_code",city_code);
        params.put("town_code",town_code);
        params.put("is_town",user.getIs_town());
        params.put("customer_type","0");
        params.put("checkin_plan_smi_id",checkin_plan_smi_id);

        params.put("lat",lat);
        params.put("lng",lng);

        OkGo.<LzyResponse<SalerPlanDetailResponse>>post("https://crm.example/v0.2/checkin_plan/sales_trace_list")
                .params(params)
                .execute(new Callback<LzyResponse<SalerPlanDetailResponse>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SalerPlanDetailResponse>> response) {
                        if (handleUserError(response)){
                            mView.GetSalerPlanCustomerMapSuccess(response.body().data.getList());
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<SalerPlanDetailResponse>> response) {
                        handleError(response);
                    }
                });
    }


    /**
     * Creates a plan from customerIds, which is passed through as one string, together with the
     * stored location, address and customer type. On success the view gets the plan id read from
     * the returned record.
     */
    public void PlanSubmit(User user, String customerIds) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id",user.getId());
        params.put("token",user.getToken());
        params.put("smi_ids",customerIds);
        params.put("lng",lng);
        params.put("lat",lat);
        params.put("address",address);
        params.put("customer_type",customer_type);
        OkGo.<LzyResponse<SalerPlanDetail.StoreListBean>>post("https://crm.example/v0.2/checkin_plan/create_plan_of_no_submit_status")
                .params(params)
                .execute(new Callback<LzyResponse<SalerPlanDetail.StoreListBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SalerPlanDetail.StoreListBean>> response) {
                        if (handleUserError(response)){
                            mView.AddSalerPlanCustomerSuccess(response.body().data.getCheckin_plan_id());
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<SalerPlanDetail.StoreListBean>> response) {
                        // A failed submit also calls listNoMore when handleError returns true, the
                        // same view hook the list request uses.
                        if (handleError(response)){
                            mView.listNoMore();
                        }
                    }
                });
    }



    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        // TextUtils.isEmpty covers both null and "", so either one falls back to
        // SHOPSetting.Address.
        this.address = TextUtils.isEmpty(address) ? SHOPSetting.Address:address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }


    public String getCheckin_plan_smi_id() {
        return checkin_plan_smi_id;
    }

    public void setCheckin_plan_smi_id(String checkin_plan_smi_id) {
        this.checkin_plan_smi_id = checkin_plan_smi_id;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

}
