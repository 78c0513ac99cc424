/*
 * Pairs a list of SaleTraceData with a max_count String. Nothing here ties max_count to the list
 * size, and unlike PromotionInfo the class does not implement Serializable.
 */
package com.elvatro.saler.model;

import java.util.List;

public class PublicStoreResponse {
    private String max_count;
    private List<SaleTraceData> data;

    public List<SaleTraceData> getData() {
        return data;
    }

    public void setData(List<SaleTraceData> data) {
        this.data = data;
    }

    public String getMax_count() {
        return max_count;
    }

    public void setMax_count(String max_count) {
        this.max_count = max_count;
    }

}
