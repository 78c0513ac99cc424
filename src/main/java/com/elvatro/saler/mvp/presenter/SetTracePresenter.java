/*
 * Drives the screen that records a sales visit to a store. It checks an address for stores that
 * already exist, resolves a region id, uploads the trace record, and serves helper calls for
 * store-user creation, group lookup, photo upload, POI checks, address search and SMS
 * verification. Each request is an OkGo call whose callback forwards the body's data to mView, in
 * most cases only after handleUserError returns true. Three fields carry state between calls:
 * townCode is set by the caller and read by three requests, repeatlist is filled by
 * CheckStoreAddress, and areaId is filled by uploadTraceByArea. Calling CheckStoreAddress and then
 * uploadTraceByArea lets uploadTrace see both the duplicate list and the region id.
 */
package com.elvatro.saler.mvp.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.ArrivateUpload;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.JsonJavaCallback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.DBTrace;
import com.elvatro.saler.model.MyLocation;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.SetTraceView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetTracePresenter extends BasePresenter<SetTraceView> {

    /**
     * Region match id that uploadTrace sends as area_id. Within this class it is set only by the
     * callbacks of uploadTraceByArea: to the response data on success, or "-1" on a failed
     * request. Until one of those runs, or the caller sets it, it is null.
     */
    public String areaId;

    /**
     * Asks the region-check service which area the location falls in. Both callbacks go on to
     * uploadTrace, so a failed region check does not block the upload; it only changes the area_id
     * that is sent.
     */
    public void uploadTraceByArea(final User user, final SaleTraceData tracedata) {
        HttpParams params = new HttpParams();
        params.put("regionCode", tracedata.getCity_code());
        // An empty townCode is sent as "0"; any other value is passed as it is.
        params.put("townsCode", "".equals(townCode) ? "0" : townCode);
        params.put("latitude", tracedata.getLat());
        params.put("longitude", tracedata.getLng());
        OkGo.<LzyResponse<String>>post("https://gateway-api.example/rs-java/crm/basic/check-region")
                .params(params)
                .execute(new JsonJavaCallback<LzyResponse<String>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // A non-empty message is shown as an error, but the flow still reads data
                        // and goes on to upload; the message does not stop it.
                        if (!TextUtils.isEmpty(response.body().message)) {
                            mView.showError(response.body().message);
                        }
                        // The returned id must be stored before uploadTrace runs on the next line,
                        // because uploadTrace reads areaId rather than taking it as an argument.
                        areaId = response.body().data.toString();
                        uploadTrace(user, tracedata);
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // "-1" is sent as area_id when the region request failed, and the upload
                        // still goes ahead.
                        areaId = "-1";
                        uploadTrace(user, tracedata);
                    }
                });
    }

    /**
     * Sends the full store trace record. Most fields come straight from tracedata, but town_code
     * comes from the townCode field and area_id from areaId, so both must be set before this runs.
     * The repeatlist left by CheckStoreAddress decides whether store_ids is sent with is_add "1",
     * or is_add "0" is sent alone.
     */
    public void uploadTrace(final User user, SaleTraceData tracedata) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi", tracedata.getSmi());
        params.put("consignee", tracedata.getConsignee());
        params.put("tel", tracedata.getTel());
        params.put("consignee", tracedata.getConsignee());
        params.put("province_code", tracedata.getProvince_code());      //省code
        params.put("province_name", tracedata.getProvince_name());      //省名
        params.put("region_code", tracedata.getRegion_code());          //地区code
        params.put("region_name", tracedata.getRegion_name());          //地区名
        params.put("city_code", tracedata.getCity_code());
        // Unlike uploadTraceByArea, this passes townCode without mapping an empty value to "0".
        params.put("town_code", townCode);
        params.put("is_town", user.getIs_town());
        params.put("city_name", tracedata.getCity_name());
        params.put("name", tracedata.getName());            //客户名
        params.put("mobile", tracedata.getMobile());        //联系方式
        params.put("lat", tracedata.getLat());              //lat
        params.put("lng", tracedata.getLng());              //lng
        params.put("remarks", tracedata.getRemarks());      //备注
        params.put("address", tracedata.getAddress());      //地址
        params.put("img_url", tracedata.getImg_url());      //图片地址
        params.put("type", tracedata.getType());            //类型
        params.put("nature", tracedata.getNature());        //性质
        params.put("customer_type", tracedata.getCustomer_type());                 //客户类型
        params.put("sales_volume_range", tracedata.getSales_volume_range());         //销售范围
        params.put("c_names", tracedata.getC_names());      //品类名称
        params.put("c_ids", tracedata.getC_ids());          //品类id
        params.put("group_id", tracedata.getSale_group_id());      //门店所属用户组ID

        params.put("area_id", areaId);      //区域匹配id

        // Only entries whose user_id is not "0" contribute their id. Example: entries (id 12,
        // user_id "3") and (id 15, user_id "0") give repeatId "12,", length 3, so store_ids is
        // "12," and is_add is "1". If every entry has user_id "0", repeatId stays empty and is_add
        // is "0".
        if (repeatlist != null && repeatlist.size() > 0) {
            String repeatId = "";
            for (SaleTraceData temprepeat : repeatlist) {
                // getUser_id() is called on every entry, so each entry returned by the address
                // check needs a non-null user_id.
                if (!temprepeat.getUser_id().equals("0")) {
                    repeatId += temprepeat.getId() + ",";
                }
            }
            // Each added id ends with a comma, so a non-empty id gives at least two characters;
            // the test therefore holds once any such id has been appended.
            if (repeatId.length() > 1) {
                params.put("store_ids", repeatId);
                params.put("is_add", "1");
            } else {
                params.put("is_add", "0");
            }


        } else {
            // A null or empty duplicate list, as left by a failed address check, means is_add "0".
            params.put("is_add", "0");
        }


        OkGo.<LzyResponse<DBTrace>>post("https://crm-api.example/v0.2/ps_store/salesTrace")
                .params(params)
                .execute(new Callback<LzyResponse<DBTrace>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<DBTrace>> response) {
                        // The saved trace reaches the view only when handleUserError accepts the
                        // response.
                        if (handleUserError(response)) {
                            mView.GetuploadTrace(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<DBTrace>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Asks the server to create a user for store smi_id in the given group. The view is told only
     * that this succeeded; no data is passed on.
     */
    public void SaleCreateUser(final User user, String smi_id, String group_id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", smi_id);
        params.put("group_id", group_id);
        OkGo.<LzyResponse<String>>post("https://crm-api.example/v0.2/ps_store/sales_create_user")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.GetCreateSuccess();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }


    /**
     * Fetches the user groups that match name. The result list is typed as Brand and goes to
     * GetGroupTextSuccess.
     */
    public void GetAllGroupList(final User user, String name) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("name", name);
        OkGo.<LzyResponse<List<Brand>>>get("https://crm-api.example/v0.2/ps_store/get_all_group_list")
                .params(params)
                .execute(new Callback<LzyResponse<List<Brand>>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<List<Brand>>> response) {
                        if (handleUserError(response)) {
                            mView.GetGroupTextSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Brand>>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Uploads one photo as multipart data, with the text fields in one map and the file from path
     * url_photo under key upfile in another. ArrivateUpload, started here, does the work. Nothing
     * here calls ShowLoading or mView; the caller's handler is the only channel passed to the
     * upload.
     */
    public void UpPicNew(Handler handler, String url_photo, String userid, String hptoken, String type) {
        Map<String, String> mStringMap = new HashMap<String, String>();//传递的普通参数
        mStringMap.put("user_id", userid);
        mStringMap.put("token", hptoken);
        mStringMap.put("imgtype", type);
        Map<String, File> mFileMap = new HashMap<String, File>();//上传的文件参数
        File photoScale = new File(url_photo);
        mFileMap.put("upfile", photoScale);
        ArrivateUpload arrivateUpload = new ArrivateUpload("https://crm-api.example/v0.2/upload/uploadImg", mStringMap, mFileMap, handler);
        arrivateUpload.start();
    }


    /**
     * Stores found at the same address by the last CheckStoreAddress call. It is null before any
     * check, after a failed check, or when set to null. uploadTrace reads it to build store_ids
     * and is_add.
     */
    private List<SaleTraceData> repeatlist;

    /**
     * Checks whether stores already exist at the trace's address and location. A successful check
     * stores the returned list in repeatlist and passes it to CheckStoreAddressError. A failed
     * request clears the list and calls CheckStoreAddressSuccess, so a later uploadTrace sends
     * is_add "0".
     */
    public void CheckStoreAddress(final User user, final SaleTraceData tracedata) {
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", tracedata.getSmi());
        params.put("city_code", tracedata.getCity_code());
        params.put("town_code", townCode);
        params.put("is_town", user.getIs_town());
        params.put("lat", tracedata.getLat());
        params.put("lng", tracedata.getLng());
        params.put("address", tracedata.getAddress());
        OkGo.<LzyResponse<List<SaleTraceData>>>post("https://crm-api.example/v0.2/ps_store/check_store_address")
                .params(params)
                .execute(new Callback<LzyResponse<List<SaleTraceData>>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<List<SaleTraceData>>> response) {
                        if (handleUserError(response)) {
                            // The list is saved before the view is called, so a view that starts
                            // the upload from this callback already sees it.
                            repeatlist = response.body().data;
                            mView.CheckStoreAddressError(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SaleTraceData>>> response) {
                        // repeatlist is cleared here, so a list from an earlier check does not
                        // stay in effect for uploadTrace.
                        repeatlist = null;
                        mView.CheckStoreAddressSuccess();
                    }
                });
    }

    /**
     * Checks a coordinate pair for a city. On success only handleUserError runs and the view gets
     * no callback of its own; on a failed request the exception message is shown through
     * CheckPoiDialog.
     */
    public void CheckPoi(final User user, String lat, String lng, String cityname) {
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("city_name", cityname);
        OkGo.<LzyResponse<String>>post("https://crm-api.example/v0.2/ps_store/check_poi")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        handleUserError(response);
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        mView.CheckPoiDialog(response.getException().getMessage());
                    }
                });
    }


    /**
     * 关键词搜索经纬度
     *
     * @param user
     * @param address
     */
    public void GetAddressPoi(User user, String address, String city) {
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("address", address);
        params.put("city", city);

        OkGo.<LzyResponse<MyLocation>>post("https://crm-api.example/v0.2/ps_store/get_address_poi")
                .params(params)
                .execute(new Callback<LzyResponse<MyLocation>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<MyLocation>> response) {
                        if (handleUserError(response)) {
                            mView.GetAddressPoi(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<MyLocation>> response) {

                        handleError(response);
                    }
                });

    }


    /**
     * Town code that the caller sets before CheckStoreAddress, uploadTraceByArea or uploadTrace
     * run. All three read it, and none of them writes it.
     */
    public String townCode;

    /**
     * Requests an SMS to mobile. The data from the response is passed to GetSmsCodeSuccess.
     */
    public void getSmsCode(final User user, final String mobile) {
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("mobile", mobile);
        OkGo.<LzyResponse<String>>post("https://crm-api.example/v0.2/ps_store/send_sms")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.GetSmsCodeSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Verifies the code sent to mobile. On success the view receives the mobile number that was
     * checked, not any response data.
     */
    public void checkSmsCode(final User user, final String mobile, String code) {
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("mobile", mobile);
        params.put("code", code);
        OkGo.<LzyResponse<String>>post("https://crm-api.example/v0.2/ps_store/check_mobile_captcha")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.CheckSmsCodeSuccess(mobile);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    public List<SaleTraceData> getRepeatlist() {
        return repeatlist;
    }

    /**
     * Replacing the list changes what the next uploadTrace sends for store_ids and is_add; passing
     * null makes it send is_add "0".
     */
    public void setRepeatlist(List<SaleTraceData> repeatlist) {
        this.repeatlist = repeatlist;
    }
}
