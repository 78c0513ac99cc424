/*
 * View contract with one callback that delivers a QianDaoPeiFang object.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.QianDaoPeiFang;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

public interface GetMyPeiFangView extends BaseMvpView {

    void GetMyPeiFang(QianDaoPeiFang qianDaoPeiFang);

}
