/*
 * Holds the filters for an inventory store list (a date window, four region codes and a keyword)
 * and sends them with each page request to the inventory store list endpoint. Callers change
 * filters through the setters between requests. getList reads the current values when it is
 * called, so a change applies to the next request. Results reach the view through getData only
 * when handleUserError passes and the data is non-null; network errors go to handleError.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.InventoryData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.InventoryStoreListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.elvatro.saler.utils.CalendarUtil;
import com.elvatro.saler.utils.DateUtil;

public class InventoryStoreListPresenter extends BasePresenter<InventoryStoreListView> {

    /**
     * Defaults to the start of the first day of the current month, as DateUtil formats it;
     * setStartDate replaces it with whatever string is passed.
     */
    private String startDate= DateUtil.DateToTimeStart(CalendarUtil.getFirstDayOfMonth());
    private String endDate= DateUtil.getCurrentDate();
    /**
     * The four region codes start null and are sent as they are until a setter fills them.
     */
    private String province_code;
    private String region_code;
    private String city_code;
    private String town_code;
    private String kwd;

    public String getKwd() {
        return kwd;
    }

    public void setKwd(String kwd) {
        this.kwd = kwd;
    }

    /**
     * Converts the stored value with DateUtil.ConverToDate3; if the conversion throws, the raw
     * stored string is returned and sent unchanged.
     */
    public String getStartDate() {
        String s = startDate;
        try {
            s = DateUtil.ConverToDate3(startDate);
        }catch (Exception e){
            e.printStackTrace();
        }
        return s;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Uses the same conversion and the same fallback to the raw string as getStartDate.
     */
    public String getEndDate() {
        String s = endDate;
        try {
            s = DateUtil.ConverToDate3(endDate);
        }catch (Exception e){
            e.printStackTrace();
        }
        return s;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setTown_code(String town_code) {
        this.town_code = town_code;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getRegion_code() {
        return region_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getTown_code() {
        return town_code;
    }

    public void getList(User nowUser, int page, String tab, String user_type, String status,String group_id){
        ShowLoading();
        HttpParams params=new HttpParams();
        params.put("user_id",nowUser.getId());
        params.put("token",nowUser.getToken());
        params.put("tab",tab);
        params.put("page",page);
        // The page size is fixed at 20, so each page number from the caller steps through 20
        // records.
        params.put("pagesize", 20);
        params.put("is_town",nowUser.getIs_town());
        params.put("province_code",getProvince_code());//省份ID
        params.put("region_code",getRegion_code());//大区ID
        params.put("city_code",getCity_code());
        params.put("town_code",getTown_code());
        params.put("user_type",user_type);
        params.put("status",status);
        params.put("start_time",getStartDate());
        params.put("end_time",getEndDate());
        params.put("keyword",kwd);
        params.put("group_id",group_id);

        OkGo.<LzyResponse<InventoryData>>post("https://crm.example/v0.2/ps_store/get_inventory_store_list")
                .params(params)
                .execute(new Callback<LzyResponse<InventoryData>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InventoryData>> response) {
                        if(!handleUserError(response)) return;
                        // A successful response with null data leaves the view untouched instead
                        // of calling getData with null.
                        if(response.body().data!=null)
                            mView.getData(response.body().data);
                    }
                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<InventoryData>> response) {
                        handleError(response);
                    }
                });
    }
}
