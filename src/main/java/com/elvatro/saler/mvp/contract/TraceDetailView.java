/*
 * Declares the callbacks a trace-detail view exposes to its presenter: full and partial
 * SaleTraceData, a Category list, a type name, and plain message strings for several completed
 * actions.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface TraceDetailView extends BaseMvpView{
     void GetTraceDetail(SaleTraceData saleTraceData);
     void GetDeleteTrace(String msg);
     void GetUpdateCnames(String msg);
     void GetGenJin(String msg);
     void GetonUntied(String msg);
     void GetTraceType(String name);
     void GetCategoryList(List<Category> resultList);
     void GetTraceDetailPart(SaleTraceData saleTraceData);

}
