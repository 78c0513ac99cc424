/*
 * View contract with a single callback that takes one TransportInfo result.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.TransportInfo;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

public interface TransportListView extends BaseMvpView{
    void GetTransportSuccess(TransportInfo transportInfo);
}
