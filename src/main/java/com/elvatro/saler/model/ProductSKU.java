/*
 * Read-only Serializable record of a SKU with its gmv, product name and sales number; every field,
 * numbers included, is a String with no setter.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class ProductSKU implements Serializable {
    private String gmv;
    private String product_name;
    private String sales_num;
    private String sku;

    public String getGmv() {
        return gmv;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getSales_num() {
        return sales_num;
    }

    public String getSku() {
        return sku;
    }
}
