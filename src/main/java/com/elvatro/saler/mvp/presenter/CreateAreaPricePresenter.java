/*
 * Backs the screen that creates area price rules. It loads brand and category choices, fetches a
 * contract number, uploads an image, and posts a new rule or rule product, forwarding the server's
 * data or message to a specific CreateAreaPriceView callback each time. Every request except the
 * image upload calls ShowLoading and goes through OkGo with the user's id and token. The upload
 * instead runs an ArrivateUpload with plain maps and reports to the caller's Handler.
 * CreateAreaPrice receives the picture and contract values only as strings, because this presenter
 * keeps no state between calls.
 */
package com.elvatro.saler.mvp.presenter;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.ArrivateUpload;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.ContractNoModel;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.CreateAreaPriceView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateAreaPricePresenter extends BasePresenter<CreateAreaPriceView> {


    /**
     * @describe 获取品牌列表
     */
    public void BrandList(User user, String q) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        // q is sent as the keyword filter for this brand list, and the result goes to GetBrandList
        // rather than to a generic list callback.
        params.put("kwd", q);
        params.put("is_area", "");
        OkGo.<LzyResponse<List<Brand>>>post("https://sales-api.example/v0.2/ps_sales/get_allow_area_brand_list").params(params).execute(new Callback<LzyResponse<List<Brand>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Brand>>> response) {
                if (handleUserError(response)) {
                    mView.GetBrandList(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<Brand>>> response) {
                // Failures in each OkGo request in this class go only to handleError, so the
                // view's callbacks fire only on success.
                handleError(response);
            }
        });

    }

    /**
     * @describe 获取品类列表
     */
    public void CategoryList(User user, String smi, String category_id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", smi);
        // Both the store id and a category id are sent, and the results go to GetCategoryList.
        params.put("category_id", category_id);
        OkGo.<LzyResponse<List<Category>>>post("https://sales-api.example/v0.2/ps_product/get_category_list").params(params).execute(new Callback<LzyResponse<List<Category>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<Category>>> response) {
                if (handleUserError(response)) {
                    mView.GetCategoryList(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<Category>>> response) {
                handleError(response);
            }
        });
    }

    /**
     * @describe 创建地域规则
     */
    public void CreateAreaPrice(User user, String smi, String brand_id, String category_id, String pic, String file, String start_time, String end_time) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi", smi);
        params.put("category_id", category_id);
        params.put("brand_id", brand_id);
        params.put("pic", pic);
        // The argument named file is sent as contract_no, and the two time strings are sent
        // unchanged as start_date and end_date.
        params.put("contract_no", file);
        params.put("start_date", start_time);
        params.put("end_date", end_time);
        OkGo.<LzyResponse<String>>post("https://sales-api.example/v0.2/ps_index/add_area_price").params(params).execute(new Callback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    // Only the server's message is forwarded to the view, not any data payload.
                    mView.GetCreateAreaPrice(response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
            }
        });
    }


    /**
     * @describe 上传图片
     */
    public void UpPicNew(String filePath, String userId, String userToken, String type, Handler handler) {
        // The upload fields travel as plain maps rather than HttpParams, because ArrivateUpload
        // takes maps directly; the image itself goes under the upfile key.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("token", userToken);
        map.put("imgtype", type);
        Map<String, File> mapFile = new HashMap<>();
        mapFile.put("upfile", new File(filePath));
        // There is no ShowLoading here. The upload begins with start() and reports back through
        // the given Handler, so the caller handles both the loading state and the result messages
        // itself.
        new ArrivateUpload("https://sales-api.example/v0.2/upload/uploadImg", map, mapFile, handler).start();

    }


    /**
     * @describe 创建地域规则商品
     */
    public void CreateRuleProduct(User user, String smi_id, String product_id, String category_id) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", smi_id);
        params.put("category_id", category_id);
        params.put("brand_id", category_id);
        OkGo.<LzyResponse<String>>post("https://sales-api.example/v0.2/ps_product/create_rule_shop").params(params).execute(new Callback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                if (handleUserError(response)) {
                    mView.GetCreateRuleProduct(response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                handleError(response);
            }
        });
    }

    /**
     * @describe 获取合同编号
     */
    public void getContractNo(User mUser) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", mUser.getId());
        params.put("token", mUser.getToken());
        OkGo.<LzyResponse<ContractNoModel>>post("https://sales-api.example/v0.2/ps_index/get_area_contract").params(params).execute(new Callback<LzyResponse<ContractNoModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<ContractNoModel>> response) {
                if (handleUserError(response)) {
                    // The contract number arrives as a ContractNoModel in data and is passed to
                    // GetCreateContractnO.
                    mView.GetCreateContractnO(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse<ContractNoModel>> response) {
                handleError(response);
            }
        });
    }
}
