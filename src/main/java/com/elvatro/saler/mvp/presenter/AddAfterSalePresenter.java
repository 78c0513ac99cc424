/*
 * Presenter behind an after-sale request form: it fetches what the form needs (addresses, unit
 * name, after-sale types, reasons, applicable amount), uploads images, asks whether an application
 * is allowed, and finally submits the request. Each network method builds HttpParams carrying the
 * user's id and token and posts them with OkGo. On success it forwards the response to one
 * AddAfterSaleView callback, but only when handleUserError returns true; failures go to
 * handleError. The lookups share no state, and the code enforces no order between them. The only
 * shared field is lock, which blocks a second submission while one is in flight.
 */
package com.elvatro.saler.mvp.presenter;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.ArrivateUpload;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.AddressData;
import com.elvatro.saler.model.AfterSaleType;
import com.elvatro.saler.model.Amount;
import com.elvatro.saler.model.DBData;
import com.elvatro.saler.model.UnitName;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.AddAfterSaleView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAfterSalePresenter extends BasePresenter<AddAfterSaleView>{
    /**
     * Set just before the submission POST and cleared in both of its callbacks; while it is true,
     * AfterSaleUpload refuses to send. It belongs to one presenter instance, so two presenters do
     * not block each other.
     */
    private boolean lock=false;
    /**
     * Fetches the address list for the given smi_id and passes the returned AddressData list
     * unchanged to GetAddressSuccess.
     */
    public void GetLocationInfo(User user, String smi_id){
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id",smi_id);
        OkGo.<LzyResponse<List<AddressData>>>post("https://crm.example/v0.2/aftersales/get_location_info")
                .params(params)
                .execute(new Callback<LzyResponse<List<AddressData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<AddressData>>> response) {
                        if (handleUserError(response)) {
                            mView.GetAddressSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<AddressData>>> response) {
                        handleError(response);
                    }
                });
    }
    /**
     * Asks for the unit name of one product within an order, keyed by order_number, product_id and
     * smi_id, and hands the UnitName to GetUnitNameSuccess.
     */
    public void GetUnitName(User user,String order_number,String product_id,String smi_id){
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("product_id",product_id);
        params.put("order_number",order_number);
        params.put("smi_id",smi_id);
        OkGo.<LzyResponse<UnitName>>post("https://crm.example/v0.2/aftersales/get_unit_name")
                .params(params)
                .execute(new Callback<LzyResponse<UnitName>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<UnitName>> response) {
                        if (handleUserError(response)) {
                            mView.GetUnitNameSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<UnitName>> response) {
                        handleError(response);
                    }
                });
    }
    /**
     * Loads the after-sale types offered for this order, product and smi_id, and passes the list
     * to GetAfterSaleTypeSuccess.
     */
    public void GetAftersalesType(User user,String order_number,String product_id,String smi_id){

        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("order_number",order_number);
        params.put("product_id",product_id);
        params.put("smi_id",smi_id);
        OkGo.<LzyResponse<List<AfterSaleType>>>post("https://crm.example/v0.2/aftersales/add_aftersales_type_new")
                .params(params)
                .execute(new Callback<LzyResponse<List<AfterSaleType>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<AfterSaleType>>> response) {
                        if (handleUserError(response)) {
                            mView.GetAfterSaleTypeSuccess(response.body().data);
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<List<AfterSaleType>>> response) {
                        handleError(response);
                    }
                });
    }
    /**
     * Needs only the user: the reason list does not depend on any order or product parameter, so
     * it can be requested before a product is chosen.
     */
    public void GetAftersalesReasons(User user){

        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        OkGo.<LzyResponse<List<DBData>>>post("https://crm.example/v0.2/aftersales/get_aftersales_r")
                .params(params)
                .execute(new Callback<LzyResponse<List<DBData>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<DBData>>> response) {
                        if (handleUserError(response)) {
                            mView.GetAftersalesReasonsSuccess(response.body().data);
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<List<DBData>>> response) {
                        handleError(response);
                    }
                });
    }
    /**
     * Fetches the applicable amount for one product under a given after-sale type. Type is the
     * only input beyond the order identifiers, so a new type choice needs a new call to refresh
     * the Amount shown through GetAmountSuccess.
     */
    public void GetProductApplicable(User user,String order_number,String type,String product_id,String smi_id){
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("product_id",product_id);
        params.put("order_number",order_number);
        params.put("smi_id",smi_id);
        params.put("type",type);
        OkGo.<LzyResponse<Amount>>post("https://crm.example/v0.2/aftersales/get_product_applicable")
                .params(params)
                .execute(new Callback<LzyResponse<Amount>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Amount>> response) {
                        if (handleUserError(response)) {
                            mView.GetAmountSuccess(response.body().data);
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<Amount>> response) {
                        handleError(response);
                    }
                });
    }
    /**
     * Uploads one image file as the multipart field upfile, with user_id, token and imgtype as
     * text fields. No view callback is made here: the caller's Handler is passed to
     * ArrivateUpload, whose thread starts immediately, so any result must be read from that
     * Handler. The path is not checked before the File is built.
     */
    public void UpPicNew(Handler handler, String path, String user_id, String token, String imgtype) {//图片上传
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        map.put("token",token);
        map.put("imgtype",imgtype);
        Map<String,File> map1=new HashMap<>();
        map1.put("upfile",new File(path));
        new ArrivateUpload("https://crm.example/v0.2/upload/uploadImg",map,map1,handler).start();
    }

    /**
     * 检验是否能发送售后申请
     * @param user
     * @param orderNumber
     */
    public void checkAfterSaleStatus(User user, String orderNumber) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("order_number",orderNumber);
        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/aftersales/get_after_pay_status")
            .params(params)
            .execute(new Callback<LzyResponse<String>>() {
                @Override
                public void onSuccess(Response<LzyResponse<String>> response) {
                    if (handleUserError(response)) {
                        // The decision rests on the exact message text, not on data. Only a msg
                        // equal to 允许申请 leads to submitAfterSale. Any other text, including a null
                        // msg, leads to showAfterSaleRemind; a null msg raises no exception
                        // because the literal comes first. If the server's wording changes, the
                        // reminder is always shown.
                        if ("允许申请".equals(response.body().msg)){
                            mView.submitAfterSale();
                        }else {
                            mView.showAfterSaleRemind();
                        }

                    }
                }

                @Override
                public void onError(Response<LzyResponse<String>> response) {
                    handleError(response);
                }
            });
    }

    /**
     * Sends the complete after-sale request, with every argument as a form field of the same name;
     * the server's message, not data, goes to AfterSaleUploadSuccess.
     */
    public void AfterSaleUpload(User user, String order_number,
                                String product_id, String amount,
                                String amount_min, String contact_name,
                                String contact_mobile, String upimg_id_str,
                                String description, String type,
                                String location_id, String repair_type,
                                String aftersales_reason,String emergency_contact_name,
                                String emergency_contact_mobile,String smi_id){
        // A repeat call while the previous submission is still pending is refused with a message
        // and returns before ShowLoading or any request, so a double tap sends only once.
        if (lock){
            mView.showError("请勿重复提交");
            return;
        }
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("order_number",order_number);
        params.put("product_id",product_id);
        params.put("amount",amount);
        params.put("amount_min",amount_min);
        params.put("contact_name",contact_name);
        params.put("contact_mobile",contact_mobile);
        params.put("upimg_id_str",upimg_id_str);
        params.put("description",description);
        params.put("type",type);
        params.put("location_id",location_id);
        params.put("repair_type",repair_type);
        params.put("aftersales_reason",aftersales_reason);
        params.put("emergency_contact_name",emergency_contact_name);
        params.put("emergency_contact_mobile",emergency_contact_mobile);
        params.put("smi_id",smi_id);
        // Locked right before the POST is queued, and both callbacks below clear it. No timeout
        // exists here, so the lock stays set until OkGo reports back.
        lock=true;
        OkGo.<LzyResponse<String>>post("https://crm.example/v0.2/aftersales/add_aftersales")
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // Cleared before handleUserError, so a response rejected there still lets
                        // the user resubmit.
                        lock=false;
                        if (handleUserError(response)) {
                            mView.AfterSaleUploadSuccess(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // A network or server failure also releases the lock, letting the user
                        // retry the same submission.
                        lock=false;
                        handleError(response);
                    }
                });
    }
}
