/*
 * Holds one refund entry as four Strings: two amounts, a time and a remark, all set and read
 * without conversion.
 */
package com.elvatro.saler.model;

public class RefundDetail {

    /**
     * refund_money : 2
     * refund_money_true : 0
     * refund_money_remark : 空运费
     */

    private String refund_money;
    /**
     * In the sample refund_money is 2 while refund_money_true is 0, so the two amounts are
     * independent and neither is derived from the other here.
     */
    private String refund_money_true;
    /**
     * refund_time does not appear in the sample above, so it stays null until set.
     */
    private String refund_time;
    private String refund_money_remark;

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public String getRefund_money_true() {
        return refund_money_true;
    }

    public void setRefund_money_true(String refund_money_true) {
        this.refund_money_true = refund_money_true;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getRefund_money_remark() {
        return refund_money_remark;
    }

    public void setRefund_money_remark(String refund_money_remark) {
        this.refund_money_remark = refund_money_remark;
    }
}
