/*
 * Declares no members of its own and only binds the base list view to BUserData.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.BUserData;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface BUserApplyView extends BaseMvpListView<BUserData> {
}
