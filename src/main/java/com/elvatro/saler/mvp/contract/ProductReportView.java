/*
 * List view over ProductSKU rows, with separate callbacks for ProductReport and
 * ProductDetailReport lists, so the rows and the report data arrive independently.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.ProductDetailReport;
import com.elvatro.saler.model.ProductReport;
import com.elvatro.saler.model.ProductSKU;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

import java.util.List;

public interface ProductReportView extends BaseMvpListView<ProductSKU> {

    void GetProductDataSuccess(List<ProductReport> productReports);

    void GetProductDetailDataSuccess(List<ProductDetailReport> productDetailReports);

}
