/*
 * View contract that receives a TraceCollect object and a list of Cate entries through separate
 * callbacks.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.Cate;
import com.elvatro.saler.model.TraceCollect;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface TraceCollectView extends BaseMvpView {

    void GetTraceCollect(TraceCollect traceCollect);

    void GetCateList(List<Cate> cateList);

}
