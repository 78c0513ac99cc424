/*
 * Sends the message screen's network requests through OkGo and forwards each result to
 * DuangMessageInsertActivity through mView. The detail and comment-list loads are GETs with userId
 * and messageId put straight into the query string. Confirm, comment and vote are form POSTs.
 * ShowMessage, ShowOK and ShowConfigBack call ShowLoading first, while ShowFabulous and
 * ShowConfigBackMessList do not. Every onError goes to handleError.
 */
package com.elvatro.saler.manager.duang;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.elvatro.saler.http.JsonJavaCallback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

import java.util.List;

public class DuangMessageInsertPresenter  extends BasePresenter<DuangMessageInsertActivity> {

    public void ShowMessage(User user, String messageId) {
        ShowLoading();
        OkGo.<LzyResponse<DuangMessageInsertModel>>get("https://api.example/rs-java/duang/rs/query/detail/?userId=" + user.getId() + "&messageId=" + messageId)
                
                .execute(new JsonJavaCallback<LzyResponse<DuangMessageInsertModel>>() {
                    
                    @Override
                    public void onSuccess(Response<LzyResponse<DuangMessageInsertModel>> response) {
                        // The detail reaches the view only when handleUserError returns true for
                        // this response.
                        if (handleUserError(response)) {
                            mView.ShowMessage(response.body().data);
                        }
                    }
                    
                    @Override
                    public void onError(Response<LzyResponse<DuangMessageInsertModel>> response) {
                        handleError(response);
                    }
                });
    }

    public void ShowOK(User user, String messageId) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("userId", user.getId());
        params.put("messageId", messageId);
        OkGo.<LzyResponse>post("https://api.example/rs-java/duang/rs/confirm")
                .params(params)
                .execute(new JsonJavaCallback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        // The body's code is not checked here, so any successful response is shown
                        // as confirmed.
                        mView.showProgressUI(false);
                        mView.ShwoMsgOk(response.message());
                    }

                    @Override
                    public void onError(Response<LzyResponse> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * An empty commentId posts a top-level comment on the message, and a comment's id posts a
     * reply to that comment.
     */
    public void ShowConfigBack(User user,String commentContent,String commentId,String messageId) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("userId", user.getId());
        params.put("messageId", messageId);
        params.put("commentContent", commentContent);
        params.put("commentId",commentId);
        OkGo.<LzyResponse>post("https://api.example/rs-java/duang/rs/comment")
                .params(params)
                .execute(new JsonJavaCallback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        // On code 200 it hides the progress view, shows the message and reloads
                        // the comments. Other codes hide the progress view and show the message.
                        if (response.body().code ==200){
                            mView.showProgressUI(false);
                            mView.ShwoMsg(response.message());
                            mView.ShwoMsgage("2");
                        }else {
                            mView.showProgressUI(false);
                            mView.ShwoMsg(response.message());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * 点赞或踩
     */
    public void ShowFabulous(User user,String commentId,String praiseOrDespise,String messageId,String extra,String mFitem) {
        // The extra argument is not sent. Only praiseOrDespise ("0" clears, "1" likes, "2"
        // dislikes) and commentId, which is empty for a message-level vote, go to the server.
        HttpParams params = new HttpParams();
        params.put("userId", user.getId());
        params.put("messageId", messageId);
        params.put("praiseOrDespise",praiseOrDespise);
        params.put("commentId",commentId);
        OkGo.<LzyResponse>post("https://api.example/rs-java/duang/rs/praise/or/despise")
                .params(params)
                .execute(new JsonJavaCallback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        // With a non-200 code nothing happens, so the flags the activity already
                        // flipped stay flipped until the next reload.
                        if (response.body().code ==200){
                            // mFitem chooses what to refresh: "1" refetches the message detail,
                            // and any other value reloads the comment list.
                            if (mFitem.equals("1")){
                                mView.mGoodShow();
                            }else {
                                mView.ShwoMsgage("2");
                            }
                            mView.ShwoMsg(response.message());
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * duang留言列表
     */
    public void ShowConfigBackMessList(User user, String messageId) {
        // No loading indicator is shown for this request, so it can run alongside ShowMessage's.
        OkGo.<LzyResponse<List<ConfigBackModel>>>get("https://api.example/rs-java/duang/rs/query/comment?userId="+ user.getId() +"&messageId="+messageId)
                
                .execute(new JsonJavaCallback<LzyResponse<List<ConfigBackModel>>>() {
                    
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ConfigBackModel>>> response) {
                        // The list reaches the view only when handleUserError returns true.
                        // DunagMessageShow then rebuilds the whole comment adapter.
                        if (handleUserError(response)) {
                            mView.DunagMessageShow(response.body().data);
                        }
                    }
                    
                    @Override
                    public void onError(Response<LzyResponse<List<ConfigBackModel>>> response) {
                        handleError(response);
                    }
                });
    }
}
