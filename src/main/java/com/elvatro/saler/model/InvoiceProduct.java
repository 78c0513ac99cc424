/*
 * Read-only record of seven String fields for one line item.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class InvoiceProduct implements Serializable {
    private String bianma;
    /**
     * count and price are Strings. A line total needs both parsed, for example "3" and "2.50"
     * giving 7.5.
     */
    private String count;
    private String i_name;
    private String order_no;
    private String price;
    private String product_id;
    private String unit_name;

    public String getBianma() {
        return bianma;
    }

    public String getCount() {
        return count;
    }

    public String getI_name() {
        return i_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getUnit_name() {
        return unit_name;
    }
}
