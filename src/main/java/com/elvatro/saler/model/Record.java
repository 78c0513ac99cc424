/*
 * Holds one summary row of order, money and customer figures, all as Strings. Most getters return
 * the stored text as it is. The getters for order_part_money, order_deny_money and
 * return_order_price first pass the text through MyTool.getABS. Setters always store the raw text,
 * so a value read back through those three getters can differ from what was set, while every other
 * field reads back unchanged. Any arithmetic on these figures requires the caller to parse them.
 */
package com.elvatro.saler.model;

import com.elvatro.saler.utils.MyTool;

public class Record {

    /**
     * order_money_offline : 289.00
     * sum_order_price : -298200.00
     * order_money_online : 0.00
     * customer_price : -0.04
     * sum_customer_count : 6635
     * return_order_price : 5466.16
     * sum_order_count : 513
     * customer_count_day : 104
     * new_customer : 4
     * order_deny_money : -50.00
     * post : 1
     * order_part_money : -818.36
     * order_sum_price_ndt : -297170.14
     */

    private String date_y_m;
    /**
     * The sample includes negative amounts such as sum_order_price -298200.00 and customer_price
     * -0.04, and the plain getters return such signs untouched.
     */
    private String order_money_offline;
    private String sum_order_price;
    private String order_money_online;
    private String customer_price;
    private String sum_customer_count;
    private String return_order_price;
    private String sum_order_count;
    private String customer_count_day;
    private String new_customer;
    private String order_deny_money;
    private String post;
    private String order_part_money;
    private String order_sum_price_ndt;

    public String getOrder_sum_price_ndt() {
        return order_sum_price_ndt;
    }

    public void setOrder_sum_price_ndt(String order_sum_price_ndt) {
        this.order_sum_price_ndt = order_sum_price_ndt;
    }

    public String getNew_customer() {
        return new_customer;
    }

    public void setNew_customer(String new_customer) {
        this.new_customer = new_customer;
    }

    public String getCustomer_count_day() {
        return customer_count_day;
    }

    public void setCustomer_count_day(String customer_count_day) {
        this.customer_count_day = customer_count_day;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    /**
     * Unlike the plain getters, this one returns MyTool.getABS applied to the stored text, so with
     * the sample -818.36 stored the caller receives that utility's result, not the raw string.
     */
    public String getOrder_part_money() {
        return MyTool.getABS(order_part_money);
    }

    public void setOrder_part_money(String order_part_money) {
        this.order_part_money = order_part_money;
    }

    /**
     * This getter applies the same transformation as getOrder_part_money to the sample -50.00.
     * Only the getter applies MyTool.getABS, so direct field access inside the class still sees
     * the raw value.
     */
    public String getOrder_deny_money() {
        return MyTool.getABS(order_deny_money);
    }

    public void setOrder_deny_money(String order_deny_money) {
        this.order_deny_money = order_deny_money;
    }

    public String getDate_y_m() {
        return date_y_m;
    }

    public void setDate_y_m(String date_y_m) {
        this.date_y_m = date_y_m;
    }

    public String getSum_order_price() {
        return sum_order_price;
    }

    public void setSum_order_price(String sum_order_price) {
        this.sum_order_price = sum_order_price;
    }

    public String getSum_customer_count() {
        return sum_customer_count;
    }

    public void setSum_customer_count(String sum_customer_count) {
        this.sum_customer_count = sum_customer_count;
    }

    public String getSum_order_count() {
        return sum_order_count;
    }

    public void setSum_order_count(String sum_order_count) {
        this.sum_order_count = sum_order_count;
    }

    public String getCustomer_price() {
        return customer_price;
    }

    public void setCustomer_price(String customer_price) {
        this.customer_price = customer_price;
    }

    /**
     * return_order_price goes through MyTool.getABS while sum_order_price does not, so when the
     * two are compared side by side their signs are handled differently.
     */
    public String getReturn_order_price() {
        return MyTool.getABS(return_order_price);
    }

    public void setReturn_order_price(String return_order_price) {
        this.return_order_price = return_order_price;
    }

    public String getOrder_money_online() {
        return order_money_online;
    }

    public void setOrder_money_online(String order_money_online) {
        this.order_money_online = order_money_online;
    }

    public String getOrder_money_offline() {
        return order_money_offline;
    }

    public void setOrder_money_offline(String order_money_offline) {
        this.order_money_offline = order_money_offline;
    }
}
