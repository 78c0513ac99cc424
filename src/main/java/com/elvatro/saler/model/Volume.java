/*
 * Holds one person's target and progress figures: new store and new user counts, their success
 * percentages, and group and flag fields. Every value is a String stored exactly as set. No method
 * here computes a percentage from a count and a target, so each percentage reflects only what the
 * caller supplied.
 */
package com.elvatro.saler.model;

public class Volume {
    private String user_id;
    /**
     * success_percentage is kept as text, so a caller comparing or sorting by it has to parse it
     * first; compared as Strings, "9" orders after "10".
     */
    private String success_percentage;
    private String true_name;
    private String target;
    /**
     * new_store_success_percentage and new_user_success_percentage each sit beside their count,
     * but nothing updates them when new_store or new_user changes.
     */
    private String new_store_success_percentage;
    private String new_store;
    private String new_user;
    private String new_user_success_percentage;
    private String group_id;
    private String is_bdm;
    private String group_name;
    /**
     * is_sales, like is_bdm, is text rather than a boolean and stays null until set.
     */
    private String is_sales;

    public String getIs_sales() {
        return is_sales;
    }

    public void setIs_sales(String is_sales) {
        this.is_sales = is_sales;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getIs_bdm() {
        return is_bdm;
    }

    public void setIs_bdm(String is_bdm) {
        this.is_bdm = is_bdm;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getNew_user_success_percentage() {
        return new_user_success_percentage;

    }

    public void setNew_user_success_percentage(String new_user_success_percentage) {
        this.new_user_success_percentage = new_user_success_percentage;
    }

    public String getNew_user() {
        return new_user;
    }

    public void setNew_user(String new_user) {
        this.new_user = new_user;
    }

    public String getNew_store() {
        return new_store;
    }

    public void setNew_store(String new_store) {
        this.new_store = new_store;
    }

    public String getNew_store_success_percentage() {
        return new_store_success_percentage;
    }

    public void setNew_store_success_percentage(String new_store_success_percentage) {
        this.new_store_success_percentage = new_store_success_percentage;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }


    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getSuccess_percentage() {
        return success_percentage;
    }

    public void setSuccess_percentage(String success_percentage) {
        this.success_percentage = success_percentage;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
