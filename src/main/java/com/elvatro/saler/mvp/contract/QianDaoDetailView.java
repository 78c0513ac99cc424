/*
 * QianDao detail callbacks: QianDaoDetail arrives both on load and on start, with an end message,
 * an AppUpdate, category lists, objective and progress SelectData lists, StoreData and an
 * updated-Cnames message.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.AppUpdate;
import com.elvatro.saler.model.Category;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.model.SelectData;
import com.elvatro.saler.model.StoreData;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface QianDaoDetailView extends BaseMvpView {

    void GetQianDaoDetail(QianDaoDetail qianDaoDetail);

    void GetCategoryList(List<Category> categoryList);

    void StartQianDaoSuccess(QianDaoDetail qianDaoDetail);

    void EndQianDaoSuccess(String msg);

    void CheckUpdate(AppUpdate appUpdate);

    /**
     * Has the same parameter type as GetCategoryList, so the two remain separate entry points that
     * an implementation can treat differently.
     */
    void InitCategoryList(List<Category> categoryList);

    void InitObjectiveList(List<SelectData> objectiveList);

    void InitProgresslist(List<SelectData> progresslist);

    void InitStoreData(StoreData storeData);

    void GetUpdateCnames(String msg);
}
