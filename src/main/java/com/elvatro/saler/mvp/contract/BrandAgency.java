/*
 * View contract whose single callback, Success, receives a list of BrandAgencyModel entries.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.BrandAgencyModel;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface BrandAgency extends BaseMvpView {
    void Success(List<BrandAgencyModel> modelList);
}
