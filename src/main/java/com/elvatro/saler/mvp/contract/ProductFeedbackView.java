/*
 * View contract that receives a category list and the String message returned from adding product
 * feedback.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.Category;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface ProductFeedbackView extends BaseMvpView {

    void GetCategoryList(List<Category> categoryList);

    void GetAddProductFeedback(String msg);
}
