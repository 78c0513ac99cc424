/*
 * Carries an order number, a due amount and request_data as plain strings that are set and read
 * independently, with no checks or conversion.
 */
package com.elvatro.saler.model;

public class PayData {
    private String dueMoney;
    private String orderNumber;
    /**
     * Stored as an opaque string that nothing here builds or parses.
     */
    private String request_data;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getDueMoney() {
        return dueMoney;
    }

    public void setDueMoney(String dueMoney) {
        this.dueMoney = dueMoney;
    }

    public String getRequest_data() {
        return request_data;
    }

    public void setRequest_data(String request_data) {
        this.request_data = request_data;
    }
}
