/*
 * Backs the inventory store detail screen. It loads a store's detail, the list of invalid-store
 * types and related main or child stores, submits edits or a rejection, and uploads images. Every
 * request except getTypeList and UpPicNew shows loading first and carries the user's id and token.
 * Successful responses reach the InventoryStoreDetailView only after handleUserError accepts them.
 * checkRelationStore has its own failure path that hides progress and reports the message to the
 * view instead of calling handleError. The four region code fields are plain holders with getters
 * and setters, and submitStore reads region codes from the model it is given rather than from
 * them.
 */
package com.elvatro.saler.mvp.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.ArrivateUpload;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.InventoryStoreDetailModel;
import com.elvatro.saler.model.RelationSmiModel;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.InventoryStoreDetailView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.smarttop.library.bean.WheelCode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InventoryStoreDetailPresenter extends BasePresenter<InventoryStoreDetailView> {
    /**
     * Hold region codes set by the caller; each one is null until its setter runs.
     */
    private String province_code;
    private String region_code;
    private String city_code;
    private String town_code;

    /**
     * Loads the detail of the store whose id is sent as smi_id, together with fixed rg_ver and
     * rg_id values.
     */
    public void getDetailDetail(User user, String detailId) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", detailId);
        params.put("rg_ver", "8.09");
        params.put("rg_id", "android");
        OkGo.<LzyResponse<InventoryStoreDetailModel>>post("https://crm-api.example/v0.2/ps_store/get_inventory_store_detail").params(params).execute(new Callback<LzyResponse<InventoryStoreDetailModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<InventoryStoreDetailModel>> response) {
                if (handleUserError(response)) {
                    // A success whose data is null produces no view callback at all, neither
                    // detail nor error.
                    if (response.body().data != null) {
                        mView.getDetailData(response.body().data);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<InventoryStoreDetailModel>> response) {
                handleError(response);
            }
        });
    }

    /**
     * Needs no user or token: the request goes out with an empty parameter set and without
     * ShowLoading, and the returned WheelCode list is handed to the view as-is.
     */
    public void getTypeList() {
        HttpParams params = new HttpParams();
        OkGo.<LzyResponse<ArrayList<WheelCode>>>post("https://crm-api.example/v0.2/ps_store/get_store_invalid_type").params(params).execute(new Callback<LzyResponse<ArrayList<WheelCode>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<ArrayList<WheelCode>>> response) {
                if (handleUserError(response)) {
                    mView.getTypeList(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<ArrayList<WheelCode>>> response) {
                handleError(response);
            }
        });
    }

    /**
     * relation_smi_id is sent under the key mobile. type selects both the server lookup and which
     * view callback fires, and it is final so the anonymous callback can read it.
     */
    public void checkRelationStore(User user, String relation_smi_id, String smiId, final String type) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("is_town", user.getIs_town());
        params.put("mobile", relation_smi_id);
        params.put("smi_id", smiId);
        params.put("type", type);
        OkGo.<LzyResponse<RelationSmiModel>>post("https://crm-api.example/v0.2/ps_store/check_relation_store").params(params).execute(new Callback<LzyResponse<RelationSmiModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<RelationSmiModel>> response) {
                if (handleUserError(response)) {
                    // Null data after an accepted response fires neither success callback.
                    if (response.body().data != null) {
                        // type "1" looks up a child store, anything else the main store
                        if (type.equals("1")) {
                            mView.getRelationChildSuccess(response.body().data);
                        } else {
                            mView.getRelationMainSuccess(response.body().data);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<RelationSmiModel>> response) {
                // Unlike the other requests, failure here skips handleError: it hides the progress
                // UI itself and passes the exception message to getRelationFail, so an empty or
                // null message leaves the view with no error text.
                mView.showProgressUI(false);
                Throwable error = response.getException();
                String msg = error.getMessage();
                if (!TextUtils.isEmpty(msg))
                    mView.getRelationFail(msg);
            }
        });
    }

    /**
     * All status, account, fencing, location, address, region and remark values are read from
     * detailModel at call time. The success payload is ignored and only getSubmitSuccess is
     * called.
     */
    public void submitStore(User user, InventoryStoreDetailModel detailModel) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", detailModel.getId());
        params.put("status", detailModel.getStatus());
        params.put("image_url", detailModel.getImage_url());
        params.put("account_type", detailModel.getAccount_type());
        params.put("is_multiple_account", detailModel.getIs_multiple_account());
        params.put("relation_smi_id", detailModel.getRelation_smi_id());
        params.put("is_fencing", detailModel.getIs_fencing());
        params.put("lat", detailModel.getLat());
        params.put("lng", detailModel.getLng());
        params.put("address", detailModel.getAddress());
        params.put("province_code", detailModel.getProvince_code());
        params.put("region_code", detailModel.getRegion_code());
        params.put("city_code", detailModel.getCity_code());
        params.put("town_code", detailModel.getTown_code());
        params.put("province_name", detailModel.getProvince_name());
        params.put("region_name", detailModel.getRegion_name());
        params.put("city_name", detailModel.getCity_name());
        params.put("town_name", detailModel.getTown_name());
        params.put("remark", detailModel.getRemark());
        OkGo.<LzyResponse<String>>post("https://crm-api.example/v0.2/ps_store/edit_inventory_store").params(params).execute(new Callback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    mView.getSubmitSuccess();
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
            }
        });
    }

    /**
     * Rejects an inventory entry with a reason; the response is typed as RelationSmiModel, but the
     * view is only told that the call completed.
     */
    public void rejectInventoryStore(User user, String reason, String inventoryId) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("is_town", user.getIs_town());
        params.put("reason", reason);
        params.put("inventory_id", inventoryId);
        OkGo.<LzyResponse<RelationSmiModel>>post("https://crm-api.example/v0.2/ps_store/reject_inventory_store").params(params).execute(new Callback<LzyResponse<RelationSmiModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<RelationSmiModel>> response) {
                if (handleUserError(response)) {
                    mView.rejectSuccess();
                }
            }

            @Override
            public void onError(Response<LzyResponse<RelationSmiModel>> response) {
                handleError(response);
            }
        });
    }

    /**
     * Uploads the image at path str as the upfile part, with id, token and type sent as user_id,
     * token and imgtype. ArrivateUpload runs the request and is given handler, and nothing in this
     * presenter reports progress or results to the view.
     */
    public void UpPicNew(Handler handler, String str, String id, String token, String type) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("user_id", id);
        stringMap.put("token", token);
        stringMap.put("imgtype", type);
        Map<String, File> map = new HashMap<>();
        map.put("upfile", new File(str));
        ArrivateUpload multipartRequest = new ArrivateUpload("https://crm-api.example/v0.2/upload/uploadImg", stringMap, map, handler);
        multipartRequest.start();
    }

    /**
     * Stores the value as given, with no check for null or format.
     */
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
}
