/*
 * Loads one feedback record by id with an OkGo GET request and drives DuangFeedbackInsertActivity.
 * A loading state is shown first. On success with non-null data, the view switches between the
 * reply list and the empty view depending on whether there are replies, gets the replies when
 * there are any, and always gets the whole record through ShowMessage. Failed requests go to
 * handleError.
 */
package com.elvatro.saler.manager.duang;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.JsonJavaCallback;
import com.elvatro.saler.http.LzyResponse;
import com.elvatro.saler.mvp.presenter.base.BasePresenter;

public class DuangFeedbackInsertPresenter extends BasePresenter<DuangFeedbackInsertActivity> {
 public void ShowMessageList(String id){
     ShowLoading();
     // The id is appended to the query string as it is, with no encoding.
     OkGo.<LzyResponse<DuangFeedbackInsertModel>>get("https://shop.example/rs-java/duang/opinion/find/id?id="+id)
             .execute(new JsonJavaCallback<LzyResponse<DuangFeedbackInsertModel>>() {
                 @Override
                 public void onSuccess(Response<LzyResponse<DuangFeedbackInsertModel>> response) {
                     if (handleUserError(response)) {
                         if (response.body().data != null) {
                             DuangFeedbackInsertModel List = response.body().data;
                             if (List.getOpinions().size()!=0){
                                 mView.ShowError("1");
                                 mView.listSuccess(List.getOpinions());
                             }else {
                                 mView.ShowError("2");
                             }
                             // Runs whether or not there are replies, so the header and pictures
                             // always appear once data arrives.
                             mView.ShowMessage(response.body().data);
                         }
                     }
                 }
                 @Override
                 public void onError(Response<LzyResponse<DuangFeedbackInsertModel>> response) {
                     handleError(response);
                 }
             });
 }
}
