/*
 * List view over InventoryStoreListModel rows that also receives a single InventoryData object
 * through getData.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.InventoryData;
import com.elvatro.saler.model.InventoryStoreListModel;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface InventoryStoreListView extends BaseMvpListView<InventoryStoreListModel> {

    void getData(InventoryData data);
}
