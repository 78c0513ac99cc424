/*
 * Holds one row of sales statistics, with name, group, flag and money fields, and exposes each
 * through a plain getter and setter pair. Every value, counts and amounts included, is kept as a
 * String exactly as set, and no method parses, checks or combines them.
 */
package com.elvatro.saler.model;

public class Statistics {
    /**
     * No field has an initial value, so each getter returns null until its setter has run. A
     * caller doing arithmetic must check for null and parse the text first, for example turning
     * "12.50" into a number before summing.
     */
    private String total_money;
    private String true_name;
    private String is_bdm;
    private String is_click;
    private String proportion;
    private String group_name;
    /**
     * order_count and count are separate fields and nothing here ties one to the other, so setting
     * one leaves the other unchanged.
     */
    private String order_count;
    private String sum_new_customer;
    private String total_money_dt;
    private String total_money_ndt;
    private String count;
    /**
     * avg_price is stored as given, not worked out from total_money and count, so it keeps
     * whatever the last setter call put in even if those two change.
     */
    private String avg_price;
    /**
     * total_money_all is likewise independent of total_money, total_money_dt and total_money_ndt;
     * the class never adds the parts together.
     */
    private String total_money_all;
    private String sale_user_id;
    private String group_id;
    /**
     * success is text like the rest, not a boolean, so a caller reading it has to compare strings.
     */
    private String success;

    public String getIs_bdm() {
        return is_bdm;
    }

    public void setIs_bdm(String is_bdm) {
        this.is_bdm = is_bdm;
    }

    public String getTotal_money_dt() {
        return total_money_dt;
    }

    public void setTotal_money_dt(String total_money_dt) {
        this.total_money_dt = total_money_dt;
    }

    public String getTotal_money_ndt() {
        return total_money_ndt;
    }

    public void setTotal_money_ndt(String total_money_ndt) {
        this.total_money_ndt = total_money_ndt;
    }

    public String getSum_new_customer() {
        return sum_new_customer;
    }

    public void setSum_new_customer(String sum_new_customer) {
        this.sum_new_customer = sum_new_customer;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getIs_click() {
        return is_click;
    }

    public void setIs_click(String is_click) {
        this.is_click = is_click;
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

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getSale_user_id() {
        return sale_user_id;
    }

    public void setSale_user_id(String sale_user_id) {
        this.sale_user_id = sale_user_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getTotal_money_all() {
        return total_money_all;
    }

    public void setTotal_money_all(String total_money_all) {
        this.total_money_all = total_money_all;
    }
}
