/*
 * Response wrapper whose single list reuses SalerPlanDetail.StoreListBean rows rather than
 * declaring its own row type.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class SalerPlanDetailResponse implements Serializable {
    private List<SalerPlanDetail.StoreListBean> list;

    public List<SalerPlanDetail.StoreListBean> getList() {
        return list;
    }
}
