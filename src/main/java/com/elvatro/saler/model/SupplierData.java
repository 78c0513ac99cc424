/*
 * Read-only Serializable row of brand name, shop price and supplier name; shop_price is a String,
 * so callers parse it before arithmetic.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class SupplierData implements Serializable {
    private String brand_name;
    private String shop_price;
    private String supplier_name;

    public String getBrand_name() {
        return brand_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getSupplier_name() {
        return supplier_name;
    }
}
