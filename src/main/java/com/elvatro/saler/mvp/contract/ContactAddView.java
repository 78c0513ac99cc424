/*
 * View contract with one argument-free callback that signals a request succeeded.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

public interface ContactAddView extends BaseMvpView {

    void requestSuccess();
}
