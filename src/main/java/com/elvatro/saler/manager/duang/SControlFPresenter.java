/*
 * Sends the paged Duang message query, with 20 items per page, a URI-encoded title and a type id,
 * for SControlFActivity. When handleUserError returns true, the reply's data model is passed to
 * ShowMoreMessage as it is. Failed requests are handed to handleError.
 */
package com.elvatro.saler.manager.duang;

import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.SControlFActivity;
import com.elvatro.saler.http.JsonJavaCallback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class SControlFPresenter extends BasePresenter<SControlFActivity> {
    public void ShowMessageListMore(User user, final int page, String title , String typeId) {
        ShowLoading();
        OkGo.<LzyResponse<DuangMessageListModel>>get("https://api.salesapp.example/rs-java/duang/rs/query?userId=" + user.getId() + "&pageNum=" + page + "&pageSize=20&title="+Uri.encode(title)+"&typeId="+typeId)
                .execute(new JsonJavaCallback<LzyResponse<DuangMessageListModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<DuangMessageListModel>> response) {
                        if (handleUserError(response)) {
                            // Unlike MControlFPresenter, this forwards the data field without
                            // checking it first.
                            mView.ShowMoreMessage(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<DuangMessageListModel>> response) {
                        handleError(response);
                    }
                });
    }
}
