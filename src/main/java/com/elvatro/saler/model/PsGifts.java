/*
 * Serializable bean for one gift item entry: name, price, unit, spec, picture and two requested
 * counts. All of them are stored as Strings, with no parsing or checks.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class PsGifts implements Serializable {
    private String gift_shop_id;
    private String i_name;
    /**
     * price has no number or currency type, so callers must parse it before doing any math. A null
     * or non-numeric value only fails at that point.
     */
    private String price;
    private String unit_name;
    private String spec;
    private String i_picture;
    /**
     * Neither count is checked against the other, or against zero or negative text. Both are kept
     * exactly as given, and both are null until set.
     */
    private String buy_count;  //申请购买的数量
    private String gift_count; //申请赠品的数量

    public String getI_picture() {
        return i_picture;
    }

    public void setI_picture(String i_picture) {
        this.i_picture = i_picture;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public String getGift_count() {
        return gift_count;
    }

    public void setGift_count(String gift_count) {
        this.gift_count = gift_count;
    }

    public String getGift_shop_id() {
        return gift_shop_id;
    }

    public void setGift_shop_id(String gift_shop_id) {
        this.gift_shop_id = gift_shop_id;
    }

    public String getI_name() {
        return i_name;
    }

    public void setI_name(String i_name) {
        this.i_name = i_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
