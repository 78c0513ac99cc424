/*
 * View contract for screens that receive pages of K items or an end-of-list signal.
 */
package com.elvatro.saler.mvp.presenter.base;

import java.util.List;

public interface BaseMvpListView<K> extends BaseMvpView {
    void listSuccess(List<K> models);

    void listNoMore();
}
