/*
 * Base for the app's presenters: holds the attached view and context and turns network responses
 * into view calls. A screen calls attachView before starting requests and detachView or
 * onDestroyPresenter afterwards. Every helper checks mView for null, so a response arriving after
 * detach is dropped without touching the UI. Subclasses call ShowLoading before a request, then
 * pass the result to handleUserError on success or handleError on failure. Both of these hide the
 * progress UI and return whether the subclass should go on to notify the view.
 */
package com.elvatro.saler.mvp.presenter.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.elvatro.saler.http.LzyResponse;

public class BasePresenter<V extends BaseMvpView> {

    /**
     * Null whenever no view is attached; each helper here tests it before use.
     */
    protected V mView;
    protected Context mContext;

    public void attachView(Context context, V mvpView) {
        this.mContext = context;
        this.mView = mvpView;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isAttachView() {
        return mView != null;
    }

    public void onCreatePresenter(Bundle arguments) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    protected void onCleared() {
    }

    /**
     * Clears the context as well as the view, unlike detachView, which leaves mContext set.
     */
    public void onDestroyPresenter() {
        mContext = null;
        detachView();
    }

    protected void ShowLoading() {
        if (mView != null) {
            mView.showProgressUI(true);
        }
    }

    /**
     * Example: a body with code 500 and msg "x" shows "x" and returns false; code 401 calls
     * userError and returns false; only code 200 returns true.
     */
    protected <T> boolean handleUserError(Response<LzyResponse<T>> response) {
        if (mView != null) {
            mView.showProgressUI(false);
            if (response != null) {
                if (response.body().code == 401) {
                    mView.userError();
                    return false;
                } else if (response.body().code == 200) {
                    return true;
                } else {
                    // Empty or null messages are skipped, so a bare error code leaves the screen
                    // silent apart from hiding progress.
                    if (!TextUtils.isEmpty(response.body().msg)) {
                        mView.showError(response.body().msg);
                    }
                }
            }
        }

        // Also reached when no view is attached or the response is null, so callers skip their
        // view update.
        return false;
    }

    /**
     * Returns true for any non-null response while a view is attached, whether or not it carries
     * an exception.
     */
    protected <T> boolean handleError(Response<T> response) {
        if (mView != null) {
            mView.showProgressUI(false);
            if (response != null) {
                if (response.getException() != null) {
                    String errorMsg = response.getException().getMessage();
                    // The exception text is shown only when the raw HTTP status was 200, such as
                    // an exception raised while handling a reply that did arrive; a 500 or a
                    // missing raw response stays silent.
                    if (!TextUtils.isEmpty(errorMsg) && response.getRawResponse() != null && response.getRawResponse().code() == 200) {
                        mView.showError(errorMsg);
                    }
                }
                return true;
            }
        }

        return false;
    }
}
