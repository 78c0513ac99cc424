/*
 * Holds one promotion's display and pricing data as a plain Serializable bean. Every scalar is a
 * String and every accessor only reads or writes its own field, so nothing here parses, defaults
 * or checks a value. Two list fields hold PriceRule and ImageData entries, and both lists are kept
 * by reference.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class PromotionInfo implements Serializable{
    /**
     * Each field is stored exactly as set and stays null until its setter runs, so code that shows
     * or compares these values must handle null first.
     */
    private String cart_desc_text;
    private String cart_desc_img;
    private String point;
    /**
     * type and is_only_show_img are free Strings, not enums or booleans. The class accepts any
     * text for them, and any test of them has to compare text and allow for null.
     */
    private String type;
    private String is_only_show_img;
    private String bg_url;
    private String declaration_common_normal;
    private String declaration_common_max;
    private String declaration_starting;

    //活动
    private List<PriceRule> threshold_price;  //优惠金额
    /**
     * start_time and end_time are separate strings with no check that the start comes before the
     * end, or that either one parses as a time.
     */
    private String start_time; //活动开始时间
    private String end_time;   //活动结束时间
    /**
     * The prices and the gift total are also Strings. Arithmetic needs parsing first, and a null
     * or non-numeric value fails at that parsing step, not when it is set here.
     */
    private String promotion_price;   //真实购买价格
    private String normal_price;   //无活动时购买价格
    private String gifts_money;   //赠品价值 总
    private List<ImageData> gifts_info;   //赠品信息

    public String getCart_desc_text() {
        return cart_desc_text;
    }

    public void setCart_desc_text(String cart_desc_text) {
        this.cart_desc_text = cart_desc_text;
    }

    public String getCart_desc_img() {
        return cart_desc_img;
    }

    public void setCart_desc_img(String cart_desc_img) {
        this.cart_desc_img = cart_desc_img;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_only_show_img() {
        return is_only_show_img;
    }

    public void setIs_only_show_img(String is_only_show_img) {
        this.is_only_show_img = is_only_show_img;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public String getDeclaration_common_normal() {
        return declaration_common_normal;
    }

    public void setDeclaration_common_normal(String declaration_common_normal) {
        this.declaration_common_normal = declaration_common_normal;
    }

    public String getDeclaration_common_max() {
        return declaration_common_max;
    }

    public void setDeclaration_common_max(String declaration_common_max) {
        this.declaration_common_max = declaration_common_max;
    }

    public String getDeclaration_starting() {
        return declaration_starting;
    }

    public void setDeclaration_starting(String declaration_starting) {
        this.declaration_starting = declaration_starting;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object. It
     * is null until setThreshold_price is called.
     */
    public List<PriceRule> getThreshold_price() {
        return threshold_price;
    }

    /**
     * Keeps the caller's list reference. Java serialization of this object succeeds only if that
     * list and each PriceRule in it are serializable too.
     */
    public void setThreshold_price(List<PriceRule> threshold_price) {
        this.threshold_price = threshold_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getNormal_price() {
        return normal_price;
    }

    public void setNormal_price(String normal_price) {
        this.normal_price = normal_price;
    }

    public String getGifts_money() {
        return gifts_money;
    }

    public void setGifts_money(String gifts_money) {
        this.gifts_money = gifts_money;
    }

    public List<ImageData> getGifts_info() {
        return gifts_info;
    }

    /**
     * Follows the same rule as threshold_price: the list is shared, not copied, and each ImageData
     * element must be serializable for this object to serialize.
     */
    public void setGifts_info(List<ImageData> gifts_info) {
        this.gifts_info = gifts_info;
    }
}
