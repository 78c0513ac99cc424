/*
 * List view over AreaPrice rows, plus a String message callback and paired show and hide calls for
 * an add view.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.AreaPrice;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface AreaPriceListView extends BaseMvpListView<AreaPrice> {

    void GetCancelRuleProduct(String msg);

    void ShowAddView();

    void HideAddView();

}
