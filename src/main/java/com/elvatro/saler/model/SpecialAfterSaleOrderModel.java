/*
 * Read-only Serializable row with created_at, id, shop_price, status, true_name and type. status
 * and type are Strings, so any comparison is by text, and shop_price needs parsing before
 * arithmetic.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class SpecialAfterSaleOrderModel implements Serializable {
    private String created_at;
    private String id;
    private String shop_price;
    private String status;
    private String true_name;
    private String type;

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getStatus() {
        return status;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getType() {
        return type;
    }
}
