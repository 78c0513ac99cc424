/*
 * Receives an InventoryStoreDetailModel, a WheelCode type list, main and child RelationSmiModel
 * results with one failure callback, and argument-free submit and reject confirmations.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.InventoryStoreDetailModel;
import com.elvatro.saler.model.RelationSmiModel;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;
import com.smarttop.library.bean.WheelCode;

import java.util.ArrayList;

public interface InventoryStoreDetailView extends BaseMvpView {

    void getDetailData(InventoryStoreDetailModel data);

    void getSubmitSuccess();

    /**
     * Takes an ArrayList rather than a List, so implementers and callers are bound to that
     * concrete type.
     */
    void getTypeList(ArrayList<WheelCode> list);

    void getRelationMainSuccess(RelationSmiModel data);

    void getRelationChildSuccess(RelationSmiModel data);

    void getRelationFail(String msg);

    void rejectSuccess();
}
