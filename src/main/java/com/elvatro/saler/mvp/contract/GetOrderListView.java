/*
 * List view over Order3 rows that also receives category and brand lists and a ReverseData object,
 * each through its own callback.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.Brand;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.Order3;
import com.elvatro.saler.model.ReverseData;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

import java.util.List;

public interface GetOrderListView extends BaseMvpListView<Order3> {

    void GetCategoryList(List<Category> categoryList);

    void GetBrandList(List<Brand> brandList);

    void GetReverseOrderData(ReverseData reverseData);
}
