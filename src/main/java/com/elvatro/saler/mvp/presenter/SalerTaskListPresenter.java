/*
 * Drives the salesperson task screen: a paged task list, the total task reward, the detail of a
 * single task, and the salesperson's head image. The task endpoints are read with GET through
 * JsonJavaCallback, while the portrait list is posted with the user id and token through Callback.
 * getPortrait stores the returned list in a field and then scans it for the current user's entry,
 * so setImage depends on that field being filled first. Each result reaches the view only when
 * handleUserError returns true.
 */
package com.elvatro.saler.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.Callback;
import com.elvatro.saler.http.JsonJavaCallback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.Portrait;
import com.elvatro.saler.model.SalerTaskDetail;
import com.elvatro.saler.model.SalerTaskResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.contract.SalerTaskListView;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class SalerTaskListPresenter extends BasePresenter<SalerTaskListView> {
    /**
     * Holds the portrait list from the last successful getPortrait call. setImage iterates over
     * this list.
     */
    private List<Portrait> portraitList;

    /**
     * The task list is keyed by bdUserId and sends no token. The server receives page - 1, so a
     * caller's page 1 goes out as page 0, with 20 items per page.
     */
    public void getSalerTaskList(User user, int page) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("bdUserId", user.getId());
        params.put("page", page - 1);
        params.put("size", 20);
        OkGo.<LzyResponse<SalerTaskResponse>>get("https://tasks-api.example/rs-java/crazy/task/list")
                .params(params)
                .execute(new JsonJavaCallback<LzyResponse<SalerTaskResponse>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SalerTaskResponse>> response) {
                        if (handleUserError(response)) {
                            // When the data body is null on success, listSuccess is skipped
                            // entirely, so the view receives nothing rather than an empty list.
                            if(response.body().data!=null)
                                mView.listSuccess(response.body().data.getContent());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SalerTaskResponse>> response) {
                        if (handleError(response)) {
                            mView.listNoMore();
                        }
                    }
                });
    }

    /**
     * Unlike the list load, this call shows no loading indicator, and its error callback does
     * nothing.
     */
    public void getPortrait(User user) {
        HttpParams params = new HttpParams();
        params.put("user_id", user.getId());
        params.put("token", user.getToken());
        OkGo.<LzyResponse<List<Portrait>>>post("https://sales-api.example/v0.2/ps_index/get_sale_img")
                .params(params)
                .execute(new Callback<LzyResponse<List<Portrait>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<Portrait>>> response) {
                        if (handleUserError(response)) {
                            portraitList = response.body().data;
                            // The match must run after the field is assigned, because setImage
                            // iterates over portraitList.
                            setImage(user.getId());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<Portrait>>> response) {

                    }
                });
    }

    /**
     * The user id is the last path segment rather than a query parameter. The reward comes back as
     * a string and is passed to SetTaskReward unchanged.
     */
    public void getTaskReward(User user){
        OkGo.<LzyResponse<String>>get("https://tasks-api.example/rs-java/crazy/task/reward/" + user.getId())
                .execute(new JsonJavaCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            mView.SetTaskReward(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Takes the task id directly instead of a User and appends it to the detail path.
     */
    public void getSalerTaskDetail(String id){
        OkGo.<LzyResponse<SalerTaskDetail>>get("https://tasks-api.example/rs-java/crazy/task/detail/" + id)
                .execute(new JsonJavaCallback<LzyResponse<SalerTaskDetail>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SalerTaskDetail>> response) {
                        if (handleUserError(response)) {
                            mView.SetTaskRewardDetail(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<SalerTaskDetail>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Calls equals on bdId against each portrait's user_id, and calls GetHeadImgSuccess for every
     * match. Two entries for the same user would therefore produce two calls.
     */
    private void setImage(String bdId) {
        for (Portrait bdImage : portraitList) {
            if (bdId.equals(bdImage.getUser_id())) {
                mView.GetHeadImgSuccess(bdImage.getPic());
            }
        }
    }
}
