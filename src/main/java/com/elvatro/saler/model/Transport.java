/*
 * Pairs a status description with the list of TransportItem entries recorded under it;
 * TransportInfo.getDatalist reads both to build its flat rows.
 */
package com.elvatro.saler.model;

import java.util.List;

public class Transport {
    private List<TransportItem> trace_data;
    private String status_desc;

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public List<TransportItem> getTrace_data() {
        return trace_data;
    }

    public void setTrace_data(List<TransportItem> trace_data) {
        this.trace_data = trace_data;
    }
}
