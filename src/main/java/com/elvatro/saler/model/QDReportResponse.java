/*
 * Response wrapper whose only field is a list of per-date rows; each DataListBean row carries a
 * checkin count and two order-money figures as strings.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class QDReportResponse implements Serializable {
    /**
     * Null when never filled, so callers must check it before iterating.
     */
    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    /**
     * Static nested, so a row holds no reference to an outer QDReportResponse instance.
     */
    public static class DataListBean implements Serializable {
        private String checkin_count;
        private String date;
        private String order_money_dt;
        private String order_money_ndt;

        public String getCheckin_count() {
            return checkin_count;
        }

        public String getDate() {
            return date;
        }

        public String getOrder_money_dt() {
            return order_money_dt;
        }

        public String getOrder_money_ndt() {
            return order_money_ndt;
        }
    }
}
