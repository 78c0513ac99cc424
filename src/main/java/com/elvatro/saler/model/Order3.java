/*
 * Holds one read-only record of many String fields plus a list of OrderInfoListBean entries. Each
 * entry carries its own id, number, status, type, time and amount. All amounts and times are text,
 * and neither class has setters.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class Order3 implements Serializable {
    private String actionTime;
    private String aftersales_no;
    private String consignee;
    /**
     * created and createdAt are separate fields, and the class does not keep them equal.
     */
    private String created;
    private String createdAt;
    private String finish_time;
    private String i_name;
    private String name;
    /**
     * nowTotalAmount and originTotalAmount are Strings, so any difference between them needs both
     * parsed; for example "80" and "100" give 20.
     */
    private String nowTotalAmount;
    /**
     * May be null when unset, so iterate only after a null check.
     */
    private List<OrderInfoListBean> orderInfoList;
    private String originTotalAmount;
    private String payAt;
    private String refund_money_true;
    private String status_word;
    private String store_name;
    private String userId;

    public String getActionTime() {
        return actionTime;
    }

    public String getAftersales_no() {
        return aftersales_no;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCreated() {
        return created;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public String getI_name() {
        return i_name;
    }

    public String getName() {
        return name;
    }

    public String getNowTotalAmount() {
        return nowTotalAmount;
    }

    public List<OrderInfoListBean> getOrderInfoList() {
        return orderInfoList;
    }

    public String getOriginTotalAmount() {
        return originTotalAmount;
    }

    public String getPayAt() {
        return payAt;
    }

    public String getRefund_money_true() {
        return refund_money_true;
    }

    public String getStatus_word() {
        return status_word;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Read-only record of six String fields for one entry of orderInfoList.
     */
    public static class OrderInfoListBean implements Serializable {
        private String createTime;
        /**
         * This entry-level amount is separate from the outer nowTotalAmount, and the class does
         * not check that the entries add up to it.
         */
        private String nowTotalAmount;
        private String orderId;
        private String orderNumber;
        private String orderStatus;
        private String orderType;

        public String getCreateTime() {
            return createTime;
        }

        public String getNowTotalAmount() {
            return nowTotalAmount;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }
    }
}
