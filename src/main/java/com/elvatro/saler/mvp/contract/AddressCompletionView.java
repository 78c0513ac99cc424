/*
 * List view over AddressCompleListBean.ListDTO items that also receives a count, passed as a
 * String.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.AddressCompleListBean;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface AddressCompletionView extends BaseMvpListView<AddressCompleListBean.ListDTO> {

    void onSuccessCount(String count);

}
