/*
 * Data for one coupon: identifiers, name, validity and claim windows, amount and spending limit,
 * where and by whom it may be used, claim quotas and its current state. Every value is a String
 * and the class only stores and returns them, so dates, amounts, counts and status codes must all
 * be parsed or compared as text by callers. Being Serializable, a coupon is written out with all
 * its non-static, non-transient fields, including those declared among the accessors further down.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID the JVM derives one from the class shape, so adding, removing
 * or retyping a field changes it and stops older serialized coupons from being read back.
 */
public class Coupon implements Serializable {

    /**
     * Both coupon_id and id exist as separate fields, set independently; neither setter touches
     * the other.
     */
    private String coupon_id;
    private String coupon_name;
    /**
     * Dates are plain strings; nothing checks their format or that start_date comes before
     * end_date.
     */
    private String start_date;
    private String end_date;
    private String coupon_type;
    /**
     * The amount is text; a caller doing arithmetic must parse it, and an empty string fails a
     * numeric parse.
     */
    private String coupon_amount;
    /**
     * Paired with channel_listName below; the two are set separately and nothing keeps them in
     * step, and the same holds for shop_list, order_type_list and user_type_list with their Name
     * fields.
     */
    private String channel_list;
    private String shop_list;
    private String coupon_use_type;
    private String can_money_word;
    private String order_type_listName;
    private String shop_listName;
    private String channel_listName;
    private String type;
    private String id;
    private String coupon_code_sn;
    private String coupon_desc;
    private String limit_content;
    /**
     * Spending limit as text; any comparison with an order total has to parse it first, and this
     * class does none.
     */
    private String limit_money;
    private String use_time;
    private String bind_time;
    /**
     * A day count stored as a string, so it has to be parsed before being added to a date.
     */
    private String valid_days;

    private String wn_use_count;
    private String limit_category;
    private String limit_platform;
    private String limit_all;
    /**
     * As a String, the flag is checked by comparing text such as "1", not the number 1; it is null
     * when never set.
     */
    private String upcoming;//即将开始1 已开始0
    /**
     * Stored as text, so "-1" has to be matched as a string; values other than the three listed
     * are not rejected here.
     */
    private String status;//券的状态:-1：作废,0:激活，1:使用
    /**
     * These quota counts are all strings; comparing bind_num against allow_num or member_allow_num
     * means parsing both, and this class enforces no limit.
     */
    private String member_allow_num ;//会员可领个数
    /**
     * The claim window is separate from the validity window in start_date and end_date; nothing
     * here relates the two.
     */
    private String receive_end_date ;//领取结束时间
    private String receive_start_date ;//领取开始时间
    private String daily_allow_num ;//每日可领个数
    private String bind_num ;//绑定个数
    private String allow_num ;//可领个数
    private String user_type_listName;
    private String remark;


    public String getCan_money_word() {
        return can_money_word;
    }

    public void setCan_money_word(String can_money_word) {
        this.can_money_word = can_money_word;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getBind_time() {
        return bind_time;
    }

    public void setBind_time(String bind_time) {
        this.bind_time = bind_time;
    }

    public String getValid_days() {
        return valid_days;
    }

    public void setValid_days(String valid_days) {
        this.valid_days = valid_days;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_code_sn() {
        return coupon_code_sn;
    }

    public void setCoupon_code_sn(String coupon_code_sn) {
        this.coupon_code_sn = coupon_code_sn;
    }

    public String getWn_use_count() {
        return wn_use_count;
    }

    public void setWn_use_count(String wn_use_count) {
        this.wn_use_count = wn_use_count;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }


    public String getLimit_content() {
        return limit_content;
    }

    public void setLimit_content(String limit_content) {
        this.limit_content = limit_content;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public void setLimit_money(String limit_money) {
        this.limit_money = limit_money;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getMember_use_count() {
        return member_use_count;
    }

    public void setMember_use_count(String member_use_count) {
        this.member_use_count = member_use_count;
    }

    /**
     * Declared among the accessors rather than with the other fields; it is still an ordinary
     * instance field and part of the serialized state.
     */
    private String member_use_count;

    public String getCoupon_use_type() {
        return coupon_use_type;
    }

    public void setCoupon_use_type(String coupon_use_type) {
        this.coupon_use_type = coupon_use_type;
    }


    public String getUser_type_list() {
        return user_type_list;
    }

    public void setUser_type_list(String user_type_list) {
        this.user_type_list = user_type_list;
    }

    public String getOrder_type_list() {
        return order_type_list;
    }

    public void setOrder_type_list(String order_type_list) {
        this.order_type_list = order_type_list;
    }

    public String getChannel_list() {
        return channel_list;
    }

    public void setChannel_list(String channel_list) {
        this.channel_list = channel_list;
    }

    public String getShop_list() {
        return shop_list;
    }

    public void setShop_list(String shop_list) {
        this.shop_list = shop_list;
    }

    /**
     * Like member_use_count, these sit between methods but are normal instance fields included in
     * serialization.
     */
    private String user_type_list;
    private String order_type_list ;

    public String getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(String upcoming) {
        this.upcoming = upcoming;
    }

    public String getLimit_category() {
        return limit_category;
    }

    public void setLimit_category(String limit_category) {
        this.limit_category = limit_category;
    }

    public String getLimit_platform() {
        return limit_platform;
    }

    public void setLimit_platform(String limit_platform) {
        this.limit_platform = limit_platform;
    }

    public String getLimit_all() {
        return limit_all;
    }

    public void setLimit_all(String limit_all) {
        this.limit_all = limit_all;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMember_allow_num() {
        return member_allow_num;
    }

    public void setMember_allow_num(String member_allow_num) {
        this.member_allow_num = member_allow_num;
    }

    public String getReceive_end_date() {
        return receive_end_date;
    }

    public void setReceive_end_date(String receive_end_date) {
        this.receive_end_date = receive_end_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReceive_start_date() {
        return receive_start_date;
    }

    public void setReceive_start_date(String receive_start_date) {
        this.receive_start_date = receive_start_date;
    }

    public String getDaily_allow_num() {
        return daily_allow_num;
    }

    public void setDaily_allow_num(String daily_allow_num) {
        this.daily_allow_num = daily_allow_num;
    }

    public String getBind_num() {
        return bind_num;
    }

    public void setBind_num(String bind_num) {
        this.bind_num = bind_num;
    }

    public String getAllow_num() {
        return allow_num;
    }

    public void setAllow_num(String allow_num) {
        this.allow_num = allow_num;
    }

    public String getChannel_listName() {
        return channel_listName;
    }

    public void setChannel_listName(String channel_listName) {
        this.channel_listName = channel_listName;
    }

    public String getShop_listName() {
        return shop_listName;
    }

    public void setShop_listName(String shop_listName) {
        this.shop_listName = shop_listName;
    }

    public String getUser_type_listName() {
        return user_type_listName;
    }

    public void setUser_type_listName(String user_type_listName) {
        this.user_type_listName = user_type_listName;
    }

    public String getOrder_type_listName() {
        return order_type_listName;
    }

    public void setOrder_type_listName(String order_type_listName) {
        this.order_type_listName = order_type_listName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
