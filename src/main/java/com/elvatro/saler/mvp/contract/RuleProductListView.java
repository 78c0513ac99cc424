/*
 * List view over RuleProduct rows, declaring separately the same three extra methods as
 * AreaPriceListView.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.RuleProduct;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface RuleProductListView extends BaseMvpListView<RuleProduct> {

    void GetCancelRuleProduct(String msg);

    void ShowAddView();

    void HideAddView();

}
