/*
 * View contract with one callback that delivers a ManagerIndexInfo object.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.ManagerIndexInfo;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

public interface ManagerIndexView extends BaseMvpView {
    void GetManagerIndexSuccess(ManagerIndexInfo info);
}
