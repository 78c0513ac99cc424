/*
 * Holds a small set of product values as eleven String fields, each with a plain getter and setter
 * that store and return it unchanged. Unlike ProductDetail, it does not implement Serializable.
 * price_s, promotion_price and shop_amount_final stay as text, so callers parse them and handle
 * null.
 */
package com.elvatro.saler.model;

public class ProductSmall {

    private String bianma;
    private String c_name;
    private String i_name;
    /**
     * i_parent is stored as a String; no lookup or link to another ProductSmall happens here.
     */
    private String i_parent;
    private String path;
    private String price_s;
    private String product_level;
    private String promotion_price;
    private String shop_amount_final;
    private String shop_id;
    private String suit_store;

    /**
     * Accessors are grouped in a different order from the fields, and none of them validates its
     * input, so an empty or null string is stored as given.
     */
    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Returns the text exactly as set. A caller summing shop amounts must parse each value and
     * skip nulls.
     */
    public String getShop_amount_final() {
        return shop_amount_final;
    }

    public void setShop_amount_final(String shop_amount_final) {
        this.shop_amount_final = shop_amount_final;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getPrice_s() {
        return price_s;
    }

    public void setPrice_s(String price_s) {
        this.price_s = price_s;
    }

    public String getI_name() {
        return i_name;
    }

    public void setI_name(String i_name) {
        this.i_name = i_name;
    }

    public String getBianma() {
        return bianma;
    }

    public void setBianma(String bianma) {
        this.bianma = bianma;
    }

    public String getI_parent() {
        return i_parent;
    }

    public void setI_parent(String i_parent) {
        this.i_parent = i_parent;
    }

    public String getProduct_level() {
        return product_level;
    }

    public void setProduct_level(String product_level) {
        this.product_level = product_level;
    }

    public String getSuit_store() {
        return suit_store;
    }

    public void setSuit_store(String suit_store) {
        this.suit_store = suit_store;
    }
}
