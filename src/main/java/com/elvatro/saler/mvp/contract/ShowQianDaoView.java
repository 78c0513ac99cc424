/*
 * View contract that pairs a show callback taking a QianDaoDetail with an argument-free hide.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

public interface ShowQianDaoView extends BaseMvpView {

    void ShowQianDaoView(QianDaoDetail qianDaoDetail);

    void HideQianDaoView();

}
