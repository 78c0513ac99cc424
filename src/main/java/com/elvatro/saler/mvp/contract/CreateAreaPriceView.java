/*
 * View contract that receives brand and category lists, the String results of two create calls,
 * and a ContractNoModel.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.ContractNoModel;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface CreateAreaPriceView extends BaseMvpView {

    void GetBrandList(List<Brand> brandList);

    void GetCategoryList(List<Category> categoryList);

    void GetCreateAreaPrice(String msg);

    /**
     * Receives a ContractNoModel, unlike the two create callbacks beside it, which report plain
     * String messages.
     */
    void GetCreateContractnO(ContractNoModel contractNoModel);

    void GetCreateRuleProduct(String msg);
}
