/*
 * Fetches one page of Duang messages, 20 per page, for DuangMessageListActivity and decides
 * whether the screen shows rows or its empty state. The title is URI-encoded, while the user id,
 * page number and type id are appended as they are. A reply is used only when handleUserError
 * returns true, and failed requests go to handleError.
 */
package com.elvatro.saler.manager.duang;

import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.JsonJavaCallback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class DuangMessageListPresenter extends BasePresenter<DuangMessageListActivity> {
    public void ShowMessageList(User user, final int page, String title , String typeid) {
        // The loading indicator starts before the request is sent, so the user sees progress while
        // waiting.
        ShowLoading();
        OkGo.<LzyResponse<DuangMessageListModel>>get("https://api.salesapp.example/rs-java/duang/rs/query?userId=" + user.getId() + "&pageNum=" + page + "&pageSize=20&title="+Uri.encode(title)+"&typeId="+typeid)
                .execute(new JsonJavaCallback<LzyResponse<DuangMessageListModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<DuangMessageListModel>> response) {
                        if (handleUserError(response)) {
                            // An empty first page means there are no results, so the screen
                            // switches to its empty state. An empty later page is still passed to
                            // listSuccess and leaves the empty view alone, so rows already shown
                            // stay visible.
                            if (page==1) {
                                if (response.body().data.getContent().size() != 0) {
                                    // The list container is made visible before the rows are
                                    // delivered to it.
                                    mView.ShowError("1", "");
                                    mView.listSuccess(response.body().data.getContent());
                                } else {
                                    mView.ShowError("2", "暂无数据");
                                }
                            }else {
                                if (response.body().data.getContent().size() != 0) {
                                    mView.ShowError("1", "");
                                    mView.listSuccess(response.body().data.getContent());
                                } else {
                                    mView.listSuccess(response.body().data.getContent());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<DuangMessageListModel>> response) {
                        handleError(response);
                    }
                });
    }
}
