/*
 * Groups two sets of reverse-order figures, one under data_day and one under data_month, each held
 * in the same nested ReverseDataBean shape. In the sample both carry identical values, but they
 * are independent objects and either stays null if it is never set.
 */
package com.elvatro.saler.model;

public class ReverseData {

    /**
     * data_day : {"order_refund":"3","change_money":"64.9","rejection_money":"24.27","cancel_money":"1032.2"}
     * data_month : {"order_refund":"3","change_money":"64.9","rejection_money":"24.27","cancel_money":"1032.2"}
     */

    private ReverseDataBean data_day;
    private ReverseDataBean data_month;

    /**
     * Returns null until setData_day is called, so callers that read nested values must check for
     * null first.
     */
    public ReverseDataBean getData_day() {
        return data_day;
    }

    public void setData_day(ReverseDataBean data_day) {
        this.data_day = data_day;
    }

    public ReverseDataBean getData_month() {
        return data_month;
    }

    public void setData_month(ReverseDataBean data_month) {
        this.data_month = data_month;
    }

    /**
     * Being static, this nested class can be created without a ReverseData instance. Its four
     * fields are text: order_refund's sample 3 is a whole number, while the other three carry
     * decimals such as 24.27.
     */
    public static class ReverseDataBean {
        /**
         * order_refund : 3
         * change_money : 64.9
         * rejection_money : 24.27
         * cancel_money : 1032.2
         */

        private String order_refund;
        private String change_money;
        private String rejection_money;
        private String cancel_money;

        public String getCancel_money() {
            return cancel_money;
        }

        public void setCancel_money(String cancel_money) {
            this.cancel_money = cancel_money;
        }

        public String getChange_money() {
            return change_money;
        }

        public void setChange_money(String change_money) {
            this.change_money = change_money;
        }

        public String getOrder_refund() {
            return order_refund;
        }

        public void setOrder_refund(String order_refund) {
            this.order_refund = order_refund;
        }

        public String getRejection_money() {
            return rejection_money;
        }

        public void setRejection_money(String rejection_money) {
            this.rejection_money = rejection_money;
        }
    }
}
