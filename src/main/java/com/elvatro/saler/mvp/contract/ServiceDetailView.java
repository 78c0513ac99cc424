/*
 * View contract that receives a ServiceDetail, a list of ServiceVideo entries, and an
 * argument-free getSuccess signal.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.ServiceDetail;
import com.elvatro.saler.model.ServiceVideo;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

import java.util.List;

public interface ServiceDetailView extends BaseMvpView {

    void getSuccess();

    void GetServiceDetail(ServiceDetail serviceDetail);

    void GetServiceDetailVideo(List<ServiceVideo> serviceVideos);
}
