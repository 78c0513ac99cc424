package com.elvatro.saler.user;

import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

/**
 * Receives the User of a successful login.
 */
public interface LoginView extends BaseMvpView {
    void loginSuccess(User model);

    void onSuccessGetUserID(User model, int result);
}
