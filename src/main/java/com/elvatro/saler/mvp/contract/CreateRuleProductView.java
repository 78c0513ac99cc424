/*
 * Receives brand and category lists and a create-result message, and shares three signatures with
 * CreateAreaPriceView without extending it.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface CreateRuleProductView extends BaseMvpView {

    void GetBrandList(List<Brand> brandList);

    void GetCategoryList(List<Category> categoryList);

    void GetCreateRuleProduct(String msg);
}
