/*
 * Read-only report row with customer_count, customer_count_day, data_value, date, order_money and
 * price. All are Strings, so any arithmetic needs parsing by the caller, which must also handle
 * null.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class ReportData implements Serializable {
    private String customer_count;
    private String customer_count_day;
    private String data_value;
    private String date;
    private String order_money;
    private String price;

    public String getCustomer_count() {
        return customer_count;
    }

    public String getCustomer_count_day() {
        return customer_count_day;
    }

    public String getData_value() {
        return data_value;
    }

    public String getDate() {
        return date;
    }

    public String getOrder_money() {
        return order_money;
    }

    public String getPrice() {
        return price;
    }
}
