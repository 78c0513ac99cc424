/*
 * View contract that receives a list of MyLocation points and, separately, a CheckMapData object
 * for a store.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.CheckMapData;
import com.elvatro.saler.model.MyLocation;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface GetCheckLocationView extends BaseMvpView {

    void GetCheckLocation(List<MyLocation> myLocations);

    void GetStoreLocation(CheckMapData checkMapData);

}
