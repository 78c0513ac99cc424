/*
 * Fetches the launch image and the remote app configuration for the welcome screen and hands each
 * to the WelcomeView. The image call goes through the usual code check, so only a code-200 body
 * reaches GetImageSuccess. The configuration is a plain ConfigInfo with no response wrapper and is
 * passed on as soon as a view is attached.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.ConfigInfo;
import com.elvatro.saler.model.ImageData;
import com.elvatro.saler.mvp.contract.WelcomeView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

/**
 * desc: 启动运行Presenter序
 */
public class WelcomePresenter extends BasePresenter<WelcomeView> {

    //说明：启动图接口
    public void get_start_img() {
        // No parameters are added, so the GET goes out with an empty query.
        HttpParams params = new HttpParams();
        ((GetRequest) OkGo.<LzyResponse<ImageData>>get(
                "https://crm-api.example/v0.2/ps_index/get_start_img")
                .params(params))
                .execute(new Callback<LzyResponse<ImageData>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<ImageData>> response) {
                        if (handleUserError(response)) {
                            mView.GetImageSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ImageData>> response) {
                        // Failures only hide the progress UI and may show a message; the view gets
                        // no separate failure call.
                        handleError(response);
                    }
                });
    }

    /**
     * The body is not an LzyResponse, so handleUserError cannot apply; success checks no code and
     * does not hide the progress UI.
     */
    public void runAction_GetAppConfig() {
        OkGo.<ConfigInfo>get("https://appconfig.example/configCoin_RS.json").execute(new Callback<ConfigInfo>() {
            @Override
            public void onSuccess(Response<ConfigInfo> response) {
                // Guards against a callback arriving after detachView has cleared the view.
                if (mView != null) {
                    mView.SaveConfig(response.body());
                }
            }

            @Override
            public void onError(Response<ConfigInfo> response) {
                handleError(response);
            }

        });

    }
}
