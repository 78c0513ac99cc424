/*
 * Serves the feedback submission screen with three independent calls. ShowMessageCommit posts the
 * filled-in form and tells the view when the server answers with code 200. UpPicNew uploads one
 * image file through ArrivateUpload, whose results go to the caller's Handler rather than to the
 * view. MessageBackType loads the list of feedback types for the view to show. No state is shared
 * between them, so any can be called on its own.
 */
package com.elvatro.saler.manager.duang;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.ArrivateUpload;
import com.elvatro.saler.http.JsonJavaCallback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DuangFeedbackPresenter extends BasePresenter<DuangFeedbackActivity> {

    /**
     * All arguments are sent as given; evenAnonymity and imageString are passed through as strings
     * with no checks here.
     */
    public void ShowMessageCommit(User user, String content, String departmentName, String evenAnonymity, String imageString, String typeId, String typeName) {
        ShowLoading();

        HttpParams params = new HttpParams();
        params.put("userId", user.getId());
        params.put("userName", user.getMname_true());
        params.put("content", content);
        params.put("departmentName", departmentName);
        params.put("evenAnonymity", evenAnonymity);
        params.put("imageString", imageString);
        params.put("typeId", typeId);
        params.put("typeName", typeName);
        OkGo.<LzyResponse>post("https://api.example/rs-java/duang/opinion/add")
                .params(params)
                .execute(new JsonJavaCallback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        // The progress indicator is hidden before the code is checked, so a
                        // non-200 reply hides it without calling ShowMessage.
                        mView.showProgressUI(false);
                        // Unlike the other requests in this class, success is decided by code ==
                        // 200 directly instead of through handleUserError.
                        if (response.body().code == 200) {
                            mView.ShowMessage();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Nothing is reported through mView; the upload reports back only through the given Handler.
     */
    public void UpPicNew(String filePath, String userId, String token, String imgType, Handler handler) {
        String fileUrl = "https://upload.example/v0.2/upload/uploadImg";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("token", token);
        params.put("imgtype", imgType);
        Map<String, File> files = new HashMap<>();
        // The file is sent under the form field name "upfile".
        files.put("upfile", new File(filePath));
        ArrivateUpload arrivateUpload = new ArrivateUpload(fileUrl, params, files, handler);
        // start() begins the upload and this method returns without waiting for it to finish.
        arrivateUpload.start();
    }


    /**
     * No ShowLoading is called before this request, unlike ShowMessageCommit.
     */
    public void MessageBackType() {
        OkGo.<LzyResponse<List<MessageBackTypeModel>>>get("https://api.example/rs-java/opinion/type/query")
                .execute(new JsonJavaCallback<LzyResponse<List<MessageBackTypeModel>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<MessageBackTypeModel>>> response) {
                        if (handleUserError(response)) {
                            mView.MessageBackTypeShow(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<MessageBackTypeModel>>> response) {
                        handleError(response);
                    }
                });
    }

}
