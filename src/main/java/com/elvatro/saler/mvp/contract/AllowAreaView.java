/*
 * View contract with one callback that receives area names as a single String.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

public interface AllowAreaView extends BaseMvpView {

    void GetAllowAreaSuccess(String areaNames);

}
