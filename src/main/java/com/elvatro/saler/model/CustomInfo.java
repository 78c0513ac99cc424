/*
 * Holds statistics for one customer: creation and last order dates, cumulative and monthly
 * averages of order value, order count and logins. Most figures are strings, but order_sum_price
 * and month_dt are doubles, so when never set they read 0.0 rather than null, and a caller cannot
 * tell an unset total from a real zero.
 */
package com.elvatro.saler.model;

/**
 * 客户详情信息
 */
public class CustomInfo {

    /**
     * 创建日期
     */
    private String create_date;

    /**
     * 最后订货日期
     */
    private String order_last;

    /**
     * 累计平均客单价
     */
    private String customer_m_price;
    /**
     * 累计订单个数
     */
    private String customer_m_count;

    /**
     * A double unlike the string figures around it, so it can be added directly; doubles can show
     * rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double order_sum_price;

    /**
     * Monthly and average figures are stored as received; none is computed from the cumulative
     * fields here, so setting one never updates another.
     */
    private String month_customer_price;
    private String login_count;

    private String avg_month_price;
    private String avg_month_order;
    private String avg_month_login;
    /**
     * Also a double, defaulting to 0.0; it is written only through setMonth_dt.
     */
    private double month_dt;

    public double getMonth_dt() {
        return month_dt;
    }

    public void setMonth_dt(double month_dt) {
        this.month_dt = month_dt;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getOrder_last() {
        return order_last;
    }

    public void setOrder_last(String order_last) {
        this.order_last = order_last;
    }

    public String getCustomer_m_price() {
        return customer_m_price;
    }

    public void setCustomer_m_price(String customer_m_price) {
        this.customer_m_price = customer_m_price;
    }

    public String getCustomer_m_count() {
        return customer_m_count;
    }

    public void setCustomer_m_count(String customer_m_count) {
        this.customer_m_count = customer_m_count;
    }

    public double getOrder_sum_price() {
        return order_sum_price;
    }

    public void setOrder_sum_price(double order_sum_price) {
        this.order_sum_price = order_sum_price;
    }

    public String getMonth_customer_price() {
        return month_customer_price;
    }

    public void setMonth_customer_price(String month_customer_price) {
        this.month_customer_price = month_customer_price;
    }

    public String getLogin_count() {
        return login_count;
    }

    public void setLogin_count(String login_count) {
        this.login_count = login_count;
    }

    public String getAvg_month_price() {
        return avg_month_price;
    }

    public void setAvg_month_price(String avg_month_price) {
        this.avg_month_price = avg_month_price;
    }

    public String getAvg_month_order() {
        return avg_month_order;
    }

    public void setAvg_month_order(String avg_month_order) {
        this.avg_month_order = avg_month_order;
    }

    public String getAvg_month_login() {
        return avg_month_login;
    }

    public void setAvg_month_login(String avg_month_login) {
        this.avg_month_login = avg_month_login;
    }
}
