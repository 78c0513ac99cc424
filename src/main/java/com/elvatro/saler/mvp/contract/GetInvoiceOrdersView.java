/*
 * List view over InvoiceOrdersItem rows that also receives the whole InvoiceOrders object and
 * String messages for applying and cancelling.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.InvoiceOrders;
import com.elvatro.saler.model.InvoiceOrdersItem;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface GetInvoiceOrdersView extends BaseMvpListView<InvoiceOrdersItem> {

    void GetInvoiceList(InvoiceOrders invoiceOrders);

    void GetInvoiceApply(String msg);

    void GetCancelInvoiceApply(String msg);
}
