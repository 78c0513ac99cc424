/*
 * Holds one order's display data as String fields with plain getters and setters: buyer contact
 * and address, amount, times, order numbers, and several status and label texts. Nothing is
 * parsed, validated or defaulted, so every unset field reads null. Fields that look alike are
 * stored separately, and this class never keeps them in step.
 */
package com.elvatro.saler.model;

/**
 * 订单实体类
 */
public class Order2{
    /**
     * orderStatus and payStatus are separate from the text fields status_word and pay_status_word.
     * Setting a status does not fill its word, and setting a word does not fill its status.
     */
    private String orderStatus;
    private String name;
    private String mobile;
    private String address;
    /**
     * totalMoney is text: parse it before doing sums, and expect null when it was never set.
     */
    private String totalMoney;
    private String createTime;
    /**
     * orderNumber, order_number and os_main_order_number are three independent fields. Under
     * Gson's default field-name mapping they match three different JSON keys, and getOrderNumber
     * never falls back to order_number.
     */
    private String orderNumber;
    private String status_word;
    /**
     * distribution_date and createTime are held as the given text; nothing here parses or orders
     * them.
     */
    private String distribution_date;
    private String is_delivered_pay_word;
    private String payStatus;//支付状态

    private String order_id;
    private String mname_true;//微信名
    private String creator_type;//创建者类型



    private String pay_status_word;//订单支付类型
    private String online_word;//进销存显示
    /**
     * Stored separately from name, and neither setter touches the other.
     */
    private String locationConsignee;
    private String os_main_order_number;
    private String order_number;
    /**
     * order_count and deny_count are counts kept as text, so compare them only after parsing: as
     * Strings, "9" orders after "12".
     */
    private String order_count;
    private String rejection_money;//区间内拒收金额
    private String deny_count;

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getOs_main_order_number() {
        return os_main_order_number;
    }

    public void setOs_main_order_number(String os_main_order_number) {
        this.os_main_order_number = os_main_order_number;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getStatus_word() {
        return status_word;
    }

    public void setStatus_word(String status_word) {
        this.status_word = status_word;
    }

    public String getDistribution_date() {
        return distribution_date;
    }

    public void setDistribution_date(String distribution_date) {
        this.distribution_date = distribution_date;
    }

    public String getIs_delivered_pay_word() {
        return is_delivered_pay_word;
    }

    public void setIs_delivered_pay_word(String is_delivered_pay_word) {
        this.is_delivered_pay_word = is_delivered_pay_word;
    }

    public String getPay_status_word() {
        return pay_status_word;
    }

    public void setPay_status_word(String pay_status_word) {
        this.pay_status_word = pay_status_word;
    }

    public String getOnline_word() {
        return online_word;
    }

    public void setOnline_word(String online_word) {
        this.online_word = online_word;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getLocationConsignee() {
        return locationConsignee;
    }

    public void setLocationConsignee(String locationConsignee) {
        this.locationConsignee = locationConsignee;
    }

    public String getRejection_money() {
        return rejection_money;
    }

    public void setRejection_money(String rejection_money) {
        this.rejection_money = rejection_money;
    }

    public String getMname_true() {
        return mname_true;
    }

    public void setMname_true(String mname_true) {
        this.mname_true = mname_true;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCreator_type() {
        return creator_type;
    }

    public void setCreator_type(String creator_type) {
        this.creator_type = creator_type;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns deny_count unchanged; no relation to order_count or rejection_money is computed
     * here.
     */
    public String getDeny_count() {
        return deny_count;
    }

    public void setDeny_count(String deny_count) {
        this.deny_count = deny_count;
    }




}
