/*
 * View contract with one callback that delivers supplier entries typed as a list of Brand.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.Brand;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface GetSupplierView extends BaseMvpView {
    void GetSupplierSuccess(List<Brand> brandList);
}
