/*
 * Holds store counts for two months and a cooperation id list, each as a String returned exactly
 * as it was set.
 */
package com.elvatro.saler.model;

public class StoreData {
    private String up_month_count;
    private String month_count;

    public String getUp_month_count() {
        return up_month_count;
    }

    public void setUp_month_count(String up_month_count) {
        this.up_month_count = up_month_count;
    }

    public String getMonth_count() {
        return month_count;
    }

    public void setMonth_count(String month_count) {
        this.month_count = month_count;
    }


    /**
     * cooperation_ids is kept as one String; unlike the comma-separated fields in TraceCollect,
     * nothing here splits it.
     */
    private String cooperation_ids;

    public String getCooperation_ids() {
        return cooperation_ids;
    }

    public void setCooperation_ids(String cooperation_ids) {
        this.cooperation_ids = cooperation_ids;
    }

}
