/*
 * View contract with one callback that delivers a list of Record entries.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.Record;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface RecordListView extends BaseMvpView {

    void GetRecordListSuccess(List<Record> recordList);

}
