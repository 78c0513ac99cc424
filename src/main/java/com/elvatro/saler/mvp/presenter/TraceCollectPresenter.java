/*
 * Holds the form state for collecting a store's detail record and exchanges it with the server.
 * getTraceCollect loads an existing record into the fields and three selection lists,
 * GetSelectCate fetches the category options, and UpPicNew uploads a photo through ArrivateUpload.
 * The screen edits the state through setters and add methods, then ConfirmSave posts everything,
 * turning the lists, photo slots and delivery flags into comma-joined strings through the getters.
 * getTraceCollect reads smi_id from its field and ConfirmSave also reads lat and lng, so these
 * must be set first.
 */
package com.elvatro.saler.mvp.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.ArrivateUpload;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Cate;
import com.elvatro.saler.model.TraceCollect;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.TraceCollectView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TraceCollectPresenter extends BasePresenter<TraceCollectView> {


    private String top_pic; //门头照
    private String pic_id1;  //内景照1
    private String pic_id2; //内景照2
    private String pic_id3;  //内景照3
    /**
     * Rebuilt on each getPic_ids call from pic_id1 to pic_id3, so a value given to setPic_ids is
     * overwritten then.
     */
    private String pic_ids = ""; //内景照ID，逗号拼接
    private String store_type; //经营性质
    private String store_nature;//场地类别
    private String store_year;//店铺建设年限
    private String store_year_gmv;//电商GMV年销售额
    private String order_money_year;//线下年度交易额
    private String external_factory_year;//场外加工
    private String order_channel;//订货渠道
    /**
     * Holds the home-delivery label when that option is chosen and null otherwise;
     * getDelivery_method joins it with delivery_method2.
     */
    private String delivery_method1;//送货上门
    private String delivery_method2;//门店自提
    /**
     * Recomputed by getDelivery_method from the two flags, so a value from setDelivery_method
     * lasts only until the next call.
     */
    private String delivery_method;//配送方式
    /**
     * customer_groups, business_category and need_category are likewise rebuilt from selectlist,
     * selectlist2 and selectlist3 by their getters.
     */
    private String customer_groups = "";//客户群体
    private String business_category = "";//涉及经营
    private String need_category = "";//采购需求

    /**
     * Selected customer groups; getCustomer_groups joins them for the save request.
     */
    private List<String> selectlist = new ArrayList<>();
    /**
     * Selected business categories, joined by getBusiness_category.
     */
    private List<String> selectlist2 = new ArrayList<>();
    /**
     * Selected purchase-need categories, joined by getNeed_category.
     */
    private List<String> selectlist3 = new ArrayList<>();

    private String smi_id;//客户id
    private String lat;//纬度
    private String lng;//经度

    /**
     * Only stored and returned here; no request in this class reads cateText1 or cateText2.
     */
    private String cateText1;
    private String cateText2;


    /**
     * Unlike the other requests, this shows no loading indicator.
     */
    public void getTraceCollect(User user) {
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        // smi_id comes from the field, so setSmi_id must run before this call.
        params.put("smi_id", smi_id);

        PostRequest<LzyResponse<TraceCollect>> post = OkGo.<LzyResponse<TraceCollect>>post("https://crm.example/v0.2/ps_store/get_store_more_info");

        post.params(params).execute(new Callback<LzyResponse<TraceCollect>>() {
            @Override
            public void onSuccess(Response<LzyResponse<TraceCollect>> response) {
                if (handleUserError(response)) {//用户信息验证通过
                    TraceCollect traceCollect = response.body().data;
                    top_pic = traceCollect.getTop_pic();
                    // Photo slots 0 to 2 fill pic_id1 to pic_id3, which getPic_ids later joins for
                    // ConfirmSave.
                    pic_id1 = traceCollect.getPic_ids(0);
                    pic_id2 = traceCollect.getPic_ids(1);
                    pic_id3 = traceCollect.getPic_ids(2);
                    store_year = traceCollect.getStore_year();
                    store_type = traceCollect.getStore_type();
                    store_nature = traceCollect.getStore_nature();
                    store_year_gmv = traceCollect.getStore_year_gmv();
                    order_money_year = traceCollect.getOrder_money_year();
                    external_factory_year = traceCollect.getExternal_factory_year();
                    order_money_year = traceCollect.getOrder_money_year();
                    order_channel = traceCollect.getOrder_channel();
                    // A label missing from the loaded text leaves its flag unchanged rather than
                    // clearing it; contains matches the label anywhere in the string, as in
                    // "送货上门,门店自提".
                    if (traceCollect.getDelivery_method().contains("送货上门")){
                        delivery_method1 = "送货上门";
                    }

                    if (traceCollect.getDelivery_method().contains("门店自提")){
                        delivery_method2 = "门店自提";
                    }
                    String[] cus_groups = traceCollect.getCustomer_groups();
                    // The three lists are replaced by fresh ones with empty entries dropped,
                    // discarding anything added before the load.
                    selectlist = StringArrayToArray(cus_groups);
                    selectlist2 = StringArrayToArray(traceCollect.getBusiness_category());
                    selectlist3 = StringArrayToArray(traceCollect.getNeed_category());

                    // The view is told only after every field and list has been filled from the
                    // record.
                    mView.GetTraceCollect(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<TraceCollect>> response) {
                // The result of handleError is ignored, so this error path calls no view method
                // directly.
                handleError(response);
            }
        });


    }

    /**
     * Shows the loading indicator and passes the category list to GetCateList once handleUserError
     * returns true.
     */
    public void GetSelectCate() {
        ShowLoading();
        // A GET with no parameters, so no user credentials are sent for the category list.
        GetRequest<LzyResponse<List<Cate>>> post = OkGo.<LzyResponse<List<Cate>>>get("https://crm.example/v0.2/ps_store/get_select_cate");
        post.execute(new Callback<LzyResponse<List<Cate>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Cate>>> response) {
                if (handleUserError(response)) {//用户信息验证通过
                    mView.GetCateList(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<Cate>>> response) {
                handleError(response);

            }
        });

    }

    /**
     * Shows the loading indicator and posts the whole form from the current fields; lat and lng
     * are read from their fields and must be set beforehand.
     */
    public void ConfirmSave(User user, String recommend_member_id) {
        ShowLoading();

        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        // The recommend_member_id argument is sent under the key "type".
        params.put("type", recommend_member_id);
        // The three category fields and delivery_method are built by their getters at this point,
        // so they reflect the lists and flags as they stand now.
        params.put("business_category", getBusiness_category());
        params.put("customer_groups", getCustomer_groups());
        params.put("delivery_method", getDelivery_method());
        params.put("external_factory_year", external_factory_year);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("need_category",getNeed_category());
        params.put("order_channel", order_channel);
        params.put("order_money_year", order_money_year);
        params.put("pic_ids", getPic_ids());
        params.put("smi_id", smi_id);
        params.put("store_nature", store_nature);
        params.put("store_type", store_type);
        params.put("store_year", store_year);
        params.put("store_year_gmv", store_year_gmv);
        params.put("top_pic", top_pic);

        PostRequest<LzyResponse<Object>> post = OkGo.<LzyResponse<Object>>post("https://crm.example/v0.2/ps_store/add_store_info");
        post.params(params).execute(new Callback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                if (handleUserError(response)) {//用户信息验证通过
                    // The success text is shown through showError, then complete is called; both
                    // wait for handleUserError to return true.
                    mView.showError("成功");
                    mView.complete();
                }
            }

            @Override
            public void onError(Response<LzyResponse<Object>> response) {
                handleError(response);
            }
        });

    }

    /**
     * Sends one image file as the multipart field upfile, with user_id, token and imgtype as form
     * fields.
     */
    public void UpPicNew(String path, String user_id, String token, String imgtype, Handler handler) {
        Map<String, String> form = new HashMap<>();
        form.put("user_id", user_id);
        form.put("token", token);
        form.put("imgtype", imgtype);

        Map<String, File> map1 = new HashMap<>();
        File file = new File(path);

        map1.put("upfile", file);

        ArrivateUpload arrivateUpload =
                new ArrivateUpload("https://crm.example/v0.2/upload/uploadImg", form, map1, handler);
        // Nothing here calls ShowLoading or mView; the handler passed to ArrivateUpload is the
        // only link back to the caller.
        arrivateUpload.start();
    }

    public String getCateText1() {
        return cateText1;
    }

    public void setCateText1(String cateText1) {
        this.cateText1 = cateText1;
    }

    public String getCateText2() {
        return cateText2;
    }

    public void setCateText2(String cateText2) {
        this.cateText2 = cateText2;
    }

    public List<String> getSelectlist() {
        return selectlist;
    }

    public void setSelectlist(List<String> selectlist) {
        this.selectlist = selectlist;
    }

    /**
     * Empty or null selections are skipped here, while addSelectlist2 and addSelectlist3 add
     * whatever they receive.
     */
    public void addSelectlist(String select) {
        if (!TextUtils.isEmpty(select))
            this.selectlist.add(select);
    }

    public String getTop_pic() {
        return top_pic;
    }

    public void setTop_pic(String top_pic) {
        this.top_pic = top_pic;
    }

    public String getPic_id1() {
        return pic_id1;
    }

    public void setPic_id1(String pic_id1) {
        this.pic_id1 = pic_id1;
    }

    public String getPic_id2() {
        return pic_id2;
    }

    public void setPic_id2(String pic_id2) {
        this.pic_id2 = pic_id2;
    }

    public String getPic_id3() {
        return pic_id3;
    }

    public void setPic_id3(String pic_id3) {
        this.pic_id3 = pic_id3;
    }

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public String getStore_nature() {
        return store_nature;
    }

    public void setStore_nature(String store_nature) {
        this.store_nature = store_nature;
    }

    public String getStore_year() {
        return store_year;
    }

    public void setStore_year(String store_year) {
        this.store_year = store_year;
    }

    public String getStore_year_gmv() {
        return store_year_gmv;
    }

    public void setStore_year_gmv(String store_year_gmv) {
        this.store_year_gmv = store_year_gmv;
    }

    public String getOrder_money_year() {
        return order_money_year;
    }

    public void setOrder_money_year(String order_money_year) {
        this.order_money_year = order_money_year;
    }

    public String getExternal_factory_year() {
        return external_factory_year;
    }

    public void setExternal_factory_year(String external_factory_year) {
        this.external_factory_year = external_factory_year;
    }

    public String getOrder_channel() {
        return order_channel;
    }

    public void setOrder_channel(String order_channel) {
        this.order_channel = order_channel;
    }

    public String getDelivery_method1() {
        return delivery_method1;
    }

    public void setDelivery_method1(String delivery_method1) {
        this.delivery_method1 = delivery_method1;
    }

    public String getDelivery_method2() {
        return delivery_method2;
    }

    public void setDelivery_method2(String delivery_method2) {
        this.delivery_method2 = delivery_method2;
    }

    public String getCustomer_groups() {
        // Reset first so repeated calls don't accumulate. Example: ["A","B"] builds "A,B," and the
        // trailing comma is cut, giving "A,B"; an empty list gives "".
        customer_groups = "";
        for (String cus : selectlist) {
            customer_groups += cus + ",";
        }
        // The endsWith check covers the empty list, where there is no comma to cut.
        if (customer_groups.endsWith(",")){
            return customer_groups.substring(0, customer_groups.length() - 1);
        }else {
            return customer_groups;
        }
    }

    public void setCustomer_groups(String customer_groups) {
        this.customer_groups = customer_groups;
    }

    public String getBusiness_category() {
        business_category = "";
        for (String cus : selectlist2) {
            business_category += cus + ",";
        }
        // Percent signs are escaped as %25 in this field only: ["Wine 10%","Tea"] gives "Wine
        // 10%25,Tea".
        String result = business_category.replaceAll("%","%25");
        if (result.endsWith(",")){
            return result.substring(0, result.length() - 1);
        }else {
            return result;
        }
    }

    public void setBusiness_category(String business_category) {
        this.business_category = business_category;
    }

    public String getNeed_category() {
        // Same join as getCustomer_groups, without the percent escaping; ["X"] gives "X".
        need_category = "";
        for (String cus : selectlist3) {
            need_category += cus + ",";
        }
        if (need_category.endsWith(",")){
            return need_category.substring(0, need_category.length() - 1);
        }else {
            return need_category;
        }
    }

    public void setNeed_category(String need_category) {
        this.need_category = need_category;
    }

    public List<String> getSelectlist2() {
        return selectlist2;
    }

    public void setSelectlist2(List<String> selectlist2) {
        this.selectlist2 = selectlist2;
    }

    public void addSelectlist2(String select) {
        this.selectlist2.add(select);
    }

    public List<String> getSelectlist3() {
        return selectlist3;
    }

    public void setSelectlist3(List<String> selectlist3) {
        this.selectlist3 = selectlist3;
    }

    public void addSelectlist3(String select) {
        this.selectlist3.add(select);
    }

    public String getPic_ids() {
        // Empty slots are skipped and, unlike the other joins, the trailing comma stays: pic_id1
        // "a", pic_id2 "", pic_id3 "c" give "a,c,".
        pic_ids = "";
        if (!TextUtils.isEmpty(pic_id1)) pic_ids += pic_id1 + ",";
        if (!TextUtils.isEmpty(pic_id2)) pic_ids += pic_id2 + ",";
        if (!TextUtils.isEmpty(pic_id3)) pic_ids += pic_id3 + ",";
        return pic_ids;
    }

    public void setPic_ids(String pic_ids) {
        this.pic_ids = pic_ids;
    }

    public String getSmi_id() {
        return smi_id;
    }

    public void setSmi_id(String smi_id) {
        this.smi_id = smi_id;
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

    /**
     * Checks null rather than emptiness: both set gives "送货上门,门店自提", one set gives that label
     * alone, and neither set returns null, passed through from delivery_method2 by the last
     * branch.
     */
    public String getDelivery_method() {
        //delivery_method1 送货上门，delivery_method2 门店自提
        if (delivery_method1 != null && delivery_method2 != null) {
            delivery_method = delivery_method1 + "," + delivery_method2;
        } else if (delivery_method1 != null) {
            delivery_method = delivery_method1;
        } else {
            delivery_method = delivery_method2;
        }
        return delivery_method;
    }


    /**
     * Copies the non-empty entries of the array in order; the array itself must not be null, since
     * it is iterated directly.
     */
    public List<String> StringArrayToArray(String[] delivery_method) {
        List<String> l = new ArrayList<>();
        for (String str : delivery_method) {
            if (!TextUtils.isEmpty(str)) {
                l.add(str);
            }
        }
        return l;
    }

    public void setDelivery_method(String delivery_method) {
        this.delivery_method = delivery_method;
    }

}
