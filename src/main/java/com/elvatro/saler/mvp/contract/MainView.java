/*
 * View contract that receives a User object and a call to show an update dialog.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.User;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

public interface MainView extends BaseMvpView {
    void GetUserInfo(User user);

    void ShowUpdataDialog();
}
