/*
 * List view over ContactData rows that also receives a single ContactData through GetMainKP and an
 * add confirmation.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.ContactData;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface StoreContactView extends BaseMvpListView<ContactData> {
    void GetMainKP(ContactData data);

    void AddContactDataSuccess();

}
