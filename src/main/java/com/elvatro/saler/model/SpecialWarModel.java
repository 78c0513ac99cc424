/*
 * Holds one record of eight String fields, each with a getter and setter and no other behaviour.
 * Counts and amounts such as count, need_count, allow_money and use_money are text, so callers
 * must parse them for arithmetic or comparison. Nothing here checks that they hold numbers, and
 * every field is null until its setter runs.
 */
package com.elvatro.saler.model;

public class SpecialWarModel {

    private String group_id;
    private String sale_name;
    private String group_name;
    private String count;
    private String allow_money;
    private String use_money;
    private String need_count;

    /**
     * The accessors for is_sales come before its field; Java resolves the field wherever it is
     * declared in the class.
     */
    public String getIs_sales() {
        return is_sales;
    }

    public void setIs_sales(String is_sales) {
        this.is_sales = is_sales;
    }

    private String is_sales ;
    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getSale_name() {
        return sale_name;
    }

    public void setSale_name(String sale_name) {
        this.sale_name = sale_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAllow_money() {
        return allow_money;
    }

    public void setAllow_money(String allow_money) {
        this.allow_money = allow_money;
    }

    public String getUse_money() {
        return use_money;
    }

    public void setUse_money(String use_money) {
        this.use_money = use_money;
    }

    public String getNeed_count() {
        return need_count;
    }

    public void setNeed_count(String need_count) {
        this.need_count = need_count;
    }
}
