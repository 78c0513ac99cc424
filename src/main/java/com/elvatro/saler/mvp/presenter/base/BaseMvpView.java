/*
 * Callbacks every presenter view handles: error text, the 401 user signal, progress and
 * completion.
 */
package com.elvatro.saler.mvp.presenter.base;

public interface BaseMvpView {

    void showError(String errorMsg);

    void userError();

    void showProgressUI(boolean show);

    void complete();
}
