/*
 * Holds two counts and a suggested number as strings, plus a nested ReplaceProduct; nothing here
 * fills, parses or checks them.
 */
package com.elvatro.saler.model;

public class DBAddShopCart {

    private String cart_count;
    private String count_all;
    private String suggest_num;
    /**
     * Null until set, so callers must check it before reading from it; the setter keeps the
     * reference it is given.
     */
    private ReplaceProduct replace_sku;

    public String getSuggest_num() {
        return suggest_num;
    }

    public void setSuggest_num(String suggest_num) {
        this.suggest_num = suggest_num;
    }

    public String getCart_count() {
        return cart_count;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
    }

    public String getCount_all() {
        return count_all;
    }

    public void setCount_all(String count_all) {
        this.count_all = count_all;
    }

    public ReplaceProduct getReplace_sku() {
        return replace_sku;
    }

    public void setReplace_sku(ReplaceProduct replace_sku) {
        this.replace_sku = replace_sku;
    }
}
