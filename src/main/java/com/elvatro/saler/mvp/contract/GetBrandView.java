/*
 * View contract with one callback that delivers a list of Brand entries.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.Brand;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface GetBrandView extends BaseMvpView {
    void GetBrandSuccess(List<Brand> brandList);
}
