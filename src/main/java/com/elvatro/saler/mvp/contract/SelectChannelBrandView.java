/*
 * Receives two category lists through numbered callbacks, and the brand data also arrives as a
 * list of Category rather than Brand.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.Category;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface SelectChannelBrandView extends BaseMvpView {

    void GetCategoryList1(List<Category> categoryList);

    void GetCategoryList2(List<Category> categoryList);

    void GetBrandList(List<Category> categoryList);
}
