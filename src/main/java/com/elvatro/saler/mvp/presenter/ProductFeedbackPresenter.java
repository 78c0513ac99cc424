/*
 * Submits product feedback, loads channel categories and uploads one image for a
 * ProductFeedbackView. AddProductFeedback and Channellist post form requests and pass results to
 * the view after the base presenter's handleUserError check. UpPicNew gives its work to
 * ArrivateUpload along with the caller's Handler and does not touch the view.
 */
package com.elvatro.saler.mvp.presenter;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.ArrivateUpload;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.FeedBack;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.ProductFeedbackView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;
import com.elvatro.saler.utils.SHOPSetting;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductFeedbackPresenter extends BasePresenter<ProductFeedbackView> {

    /**
     * Copies seven FeedBack fields into the form and sends tupian unchanged as a single imgs
     * string. On success only the server's msg is passed to the view; the parsed List<FeedBack>
     * data is ignored.
     */
    public void AddProductFeedback(User user, FeedBack feedBack, String tupian) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("channel_name", feedBack.getChannel_name());
        params.put("product_name", feedBack.getProduct_name());
        params.put("product_price", feedBack.getProduct_price());
        params.put("is_tax", feedBack.getIs_tax());
        params.put("is_buy", feedBack.getIs_buy());
        params.put("content", feedBack.getContent());
        params.put("product_model", feedBack.getProduct_model());
        params.put("imgs", tupian);
        OkGo.<LzyResponse<List<FeedBack>>>post("https://crm.shop.example/v0.2/ps_index/add_product_feedback")
                .params(params)
                .execute(new Callback<LzyResponse<List<FeedBack>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<FeedBack>>> response) {
                        if (handleUserError(response)) {
                            mView.GetAddProductFeedback(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<FeedBack>>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Unlike OrderListPresenter.CategoryList, this also sends smi_id read from the static
     * SHOPSetting.SmiId, so that value must be set before the call.
     */
    public void Channellist(String categoryid, User user) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        params.put("smi_id", SHOPSetting.SmiId);
        params.put("category_id", categoryid);
        OkGo.<LzyResponse<List<Category>>>post("https://crm.shop.example/v0.2/ps_product/get_category_list")
                .params(params).execute(new Callback<LzyResponse<List<Category>>>() {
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
     * Builds the user_id, token and imgtype text fields and one file part named upfile from the
     * local path route, then starts the upload. The path is wrapped in a File as given, without
     * checking that it exists, and ShowLoading is not called.
     */
    public void UpPicNew(String route, String user_id, String token, String imgtype, Handler handler) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        map.put("token", token);
        map.put("imgtype", imgtype);
        Map<String, File> fileMap = new HashMap<String, File>();
        File file = new File(route);
        fileMap.put("upfile", file);
        ArrivateUpload mUploadUtil = new ArrivateUpload("https://crm.shop.example/v0.2/upload/uploadImg", map,
                fileMap, handler);
        mUploadUtil.start();
    }
}
