/*
 * View contract with two callbacks: one delivers a list of GroupTextNew entries and the other a
 * list of SalerTextNew entries.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.GroupTextNew;
import com.elvatro.saler.model.SalerTextNew;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface GroupTextView extends BaseMvpView {
    void GetGroupTextSuccess(List<GroupTextNew> groupTextList);

    void GetSalerTextSuccess(List<SalerTextNew> salerTextList);
}
