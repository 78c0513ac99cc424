/*
 * Response with a count string and a list of SaleTraceData; the two are never checked against each
 * other.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class TraceResponse implements Serializable {
    private String count;
    private List<SaleTraceData> list;

    public String getCount() {
        return count;
    }

    public List<SaleTraceData> getList() {
        return list;
    }
}
