/*
 * Holds nine fields: seven Strings with both getters and setters, plus created and imgs, which
 * have getters only. All values, including prices and flags, are kept as text.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class FeedBack implements Serializable {
    private String channel_name;
    private String content;
    private String created;
    private List<String> imgs;
    /**
     * is_buy and is_tax are Strings rather than booleans, so any flag check compares text and must
     * allow for null.
     */
    private String is_buy;
    private String is_tax;
    private String product_model;
    private String product_name;
    /**
     * The price is a String, so it must be parsed, and checked for null, before any calculation.
     */
    private String product_price;

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated() {
        return created;
    }

    /**
     * Returns the stored list itself, so a caller who changes it changes this object's list too.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public String getIs_tax() {
        return is_tax;
    }

    public void setIs_tax(String is_tax) {
        this.is_tax = is_tax;
    }

    public String getProduct_model() {
        return product_model;
    }

    public void setProduct_model(String product_model) {
        this.product_model = product_model;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }
}
