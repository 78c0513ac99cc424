/*
 * Holds one report row of order figures with group, sale, smi and brand identifiers and names.
 * Every field is a String, so the object is serialized without needing any extra types.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing
 * fields changes that value, and data serialized before such a change cannot be read back into the
 * changed class.
 */
public class ReportData3 implements Serializable{

    /**
     * count : 160
     * sale_id : 1496
     * is_click : 1
     * order_price : 318071.39
     * smi_id : 3877
     */

    private String group_name;
    private String group_id;
    private String brand_name;
    /**
     * user_order_count and order_count sit beside count. The sample fills only count (160), so the
     * other two may be null.
     */
    private String user_order_count;
    private String count;
    private String sale_id;
    /**
     * is_click is a flag held as text (sample 1), so comparisons must be made against strings such
     * as "1".
     */
    private String is_click;
    /**
     * order_price is decimal text such as 318071.39 and is kept as a String, so its digits stay
     * exactly as received.
     */
    private String order_price;
    private String smi_id;
    private String sale_name;
    private String smi_name;
    private String order_count;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getUser_order_count() {
        return user_order_count;
    }

    public void setUser_order_count(String user_order_count) {
        this.user_order_count = user_order_count;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getIs_click() {
        return is_click;
    }

    public void setIs_click(String is_click) {
        this.is_click = is_click;
    }

    public String getSale_id() {
        return sale_id;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
    }

    public String getSale_name() {
        return sale_name;
    }

    public void setSale_name(String sale_name) {
        this.sale_name = sale_name;
    }

    public String getSmi_id() {
        return smi_id;
    }

    public void setSmi_id(String smi_id) {
        this.smi_id = smi_id;
    }

    public String getSmi_name() {
        return smi_name;
    }

    public void setSmi_name(String smi_name) {
        this.smi_name = smi_name;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }
}
