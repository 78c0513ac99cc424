/*
 * Pairs a PeiFangTitle with a list of QianDaoDetail entries, not PeiFangDetail; both stay null
 * until their setters run.
 */
package com.elvatro.saler.model;

import java.util.List;

public class PeiFangResponse {
    private PeiFangTitle title;
    private List<QianDaoDetail> data;

    public PeiFangTitle getTitle() {
        return title;
    }

    public void setTitle(PeiFangTitle title) {
        this.title = title;
    }

    public List<QianDaoDetail> getData() {
        return data;
    }

    public void setData(List<QianDaoDetail> data) {
        this.data = data;
    }
}
