/*
 * Holds one per-user row of order counts, money amounts, a target, group details and coordinates,
 * with every value kept as a string behind plain accessors. Nothing here parses, totals or
 * compares the values. Callers must convert them and decide how to handle null or non-numeric
 * text.
 */
package com.elvatro.saler.model;

/**
 * Unlike several sibling models, this class does not implement Serializable. It cannot be written
 * with ObjectOutputStream, or placed in a field of a serialized object, without a
 * NotSerializableException.
 */
public class GameData {

    private String lat;
    private String lng;
    private String repeat_purchase;
    private String sum_count;
    private String group_id;
    private String order_count;
    /**
     * target is stored apart from order_money and order_count, and no progress or ratio is derived
     * here. A caller computing one must parse both values, for example 1500 against a target of
     * 3000 giving 0.5, and guard against a zero or missing target.
     */
    private String target;
    private String user_shop_un;
    private String order_money;
    private String order_money_ndt;
    private String customer_count_un;
    private String user_id;
    private String true_name;
    private String group_name;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getRepeat_purchase() {
        return repeat_purchase;
    }

    public void setRepeat_purchase(String repeat_purchase) {
        this.repeat_purchase = repeat_purchase;
    }

    public String getSum_count() {
        return sum_count;
    }

    public void setSum_count(String sum_count) {
        this.sum_count = sum_count;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getUser_shop_un() {
        return user_shop_un;
    }

    public void setUser_shop_un(String user_shop_un) {
        this.user_shop_un = user_shop_un;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getOrder_money_ndt() {
        return order_money_ndt;
    }

    public void setOrder_money_ndt(String order_money_ndt) {
        this.order_money_ndt = order_money_ndt;
    }

    public String getCustomer_count_un() {
        return customer_count_un;
    }

    public void setCustomer_count_un(String customer_count_un) {
        this.customer_count_un = customer_count_un;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
