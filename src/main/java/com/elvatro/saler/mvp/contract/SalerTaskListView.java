/*
 * List view over SalerTaskResponse.SalerTask rows that also receives a head-image String, a
 * task-reward String and a SalerTaskDetail.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.SalerTaskDetail;
import com.elvatro.saler.model.SalerTaskResponse;
import com.elvatro.saler.mvp.presenter.base.BaseMvpListView;

public interface SalerTaskListView extends BaseMvpListView<SalerTaskResponse.SalerTask> {

    void GetHeadImgSuccess(String info);

    void SetTaskReward(String info);

    void SetTaskRewardDetail(SalerTaskDetail salerTaskDetail);
}
