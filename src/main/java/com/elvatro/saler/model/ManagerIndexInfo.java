/*
 * Holds a set of summary figures, such as sales amounts, targets, customer counts, durations and
 * message counts, each as a String field with a plain getter and setter. Nothing is computed,
 * checked or defaulted here: each value is stored and returned exactly as given and stays null
 * until set. Figures that come in plain, dt and ndt variants are separate fields, so nothing in
 * this class keeps them consistent with one another.
 */
package com.elvatro.saler.model;

/**
 * No constructor is declared, so the compiler's no-argument default applies and every field starts
 * null.
 */
public class ManagerIndexInfo {
    private String user_shop_un;//未查看的客户留言
    /**
     * Targets and amounts are text. Double.parseDouble reads "1200.50" but throws
     * NullPointerException for a field never set and NumberFormatException for an empty string, so
     * callers doing arithmetic have to guard both cases.
     */
    private String month_target;//月目标金额
    private String target_new_store;//月新增商家数目标
    private String month_price;//本月销售额
    private String month_price_ndt;//本月销售额-低毛利
    private String month_price_dt;//本月销售额-dt
    /**
     * Counts are also Strings, so String.compareTo orders them by character, not by value: "9"
     * sorts after "10". Integer.parseInt, used before comparing, throws NumberFormatException on
     * null, on empty text and on a decimal such as "3.0".
     */
    private String month_trace_count;//本月跟进新商家数
    private String month_avg_price;//本月平均拜访金额
    private String day_price;//本日销售额
    /**
     * day_price_ndt and day_price_dt have no notes of their own. Like the month figures, they are
     * separate fields, and this class enforces no link between them and day_price.
     */
    private String day_price_ndt;
    private String day_price_dt;
    private String day_trace_avg;//本日平均跟进
    /**
     * Coverage and activity counts such as these are stored verbatim. A value like "1,200" stays
     * as given and would make Integer.parseInt throw unless the comma is removed first.
     */
    private String up_old_store_count;//活跃老客户数
    private String sum_customer_count;//覆盖的商家数
    private String month_new_user;// 本月新客户镖数
    private String month_last_user;//上月新客户镖数
    private String last_month_pay;//上月客户付款数
    private String sku_count;//覆盖的SKU单品数
    private String store_sku_count;//店均sku
    private String month_new_user_store;//本月动销新客户
    /**
     * Like every field here, this is independent of its month counterpart month_new_user_store,
     * and neither setter touches the other.
     */
    private String day_new_user_store;
    private String month_pay_user_count;//本月动销月客户
    private String day_pay_user_count;//本月动销天客户
    private String day_pay_user_count_ndt;//本月动销天客户（低毛利）
    private String day_pay_user_count_dt;//本月动销天客户（dt）
    private String day_trace_count;//本日跟进商家数
    private String day_trace_count_new;//本日跟进有效商家数
    private String day_trace_pay_count_new;//本日跟进动销商家数
    private String month_pay_user_count_ndt;//本月动销月客户（低毛利）
    private String month_pay_user_count_dt;//本月动销月客户（dt）
    /**
     * The limits mentioned in these notes are not applied here; the values are whatever text is
     * set.
     */
    private String customer_money_r5_month;//商家月消费金额大于5w
    private String customer_money_r5_day;//商家日消费金额大于5w金额
    private String customer_count_sum_month_un;//名下未登录客户
    private String customer_count_sum_day_un;//名下未签到客户
    private String customer_count_un_500;//名下未下单客户
    private String month_pay_user_count_500;//本月动销商家大于500块
    /**
     * checkin_avg and store_avg are durations kept as text with no unit attached, so the unit
     * depends on whatever fills them.
     */
    private String checkin_avg;//考勤时长
    private String store_avg;//剩余时长
    private String rule_message_count;//规则通知
    private String area_message_count;//区域通知
    private String avg_sale_price;//平均消售金额
    /**
     * money_type is free text. No set of allowed values is defined in this class, and the money
     * fields do not change with it.
     */
    private String money_type;//金额状态

    /**
     * Accessors are not in field order. Each getter returns its own field, and each setter
     * replaces it with the given reference without trimming, so an empty string and null both pass
     * through.
     */
    public String getMonth_pay_user_count_500() {
        return month_pay_user_count_500;
    }

    public void setMonth_pay_user_count_500(String month_pay_user_count_500) {
        this.month_pay_user_count_500 = month_pay_user_count_500;
    }

    public String getCustomer_count_un_500() {
        return customer_count_un_500;
    }

    public void setCustomer_count_un_500(String customer_count_un_500) {
        this.customer_count_un_500 = customer_count_un_500;
    }

    public String getCustomer_count_sum_day_un() {
        return customer_count_sum_day_un;
    }

    public void setCustomer_count_sum_day_un(String customer_count_sum_day_un) {
        this.customer_count_sum_day_un = customer_count_sum_day_un;
    }

    public String getCustomer_count_sum_month_un() {
        return customer_count_sum_month_un;
    }

    public void setCustomer_count_sum_month_un(String customer_count_sum_month_un) {
        this.customer_count_sum_month_un = customer_count_sum_month_un;
    }

    public String getCustomer_money_r5_day() {
        return customer_money_r5_day;
    }

    public void setCustomer_money_r5_day(String customer_money_r5_day) {
        this.customer_money_r5_day = customer_money_r5_day;
    }

    public String getCustomer_money_r5_month() {
        return customer_money_r5_month;
    }

    public void setCustomer_money_r5_month(String customer_money_r5_month) {
        this.customer_money_r5_month = customer_money_r5_month;
    }

    public String getMonth_pay_user_count_dt() {
        return month_pay_user_count_dt;
    }

    public void setMonth_pay_user_count_dt(String month_pay_user_count_dt) {
        this.month_pay_user_count_dt = month_pay_user_count_dt;
    }

    public String getMonth_pay_user_count_ndt() {
        return month_pay_user_count_ndt;
    }

    public void setMonth_pay_user_count_ndt(String month_pay_user_count_ndt) {
        this.month_pay_user_count_ndt = month_pay_user_count_ndt;
    }

    public String getDay_pay_user_count_dt() {
        return day_pay_user_count_dt;
    }

    public void setDay_pay_user_count_dt(String day_pay_user_count_dt) {
        this.day_pay_user_count_dt = day_pay_user_count_dt;
    }

    public String getDay_pay_user_count_ndt() {
        return day_pay_user_count_ndt;
    }

    public void setDay_pay_user_count_ndt(String day_pay_user_count_ndt) {
        this.day_pay_user_count_ndt = day_pay_user_count_ndt;
    }

    public String getDay_trace_count_new() {
        return day_trace_count_new;
    }

    public void setDay_trace_count_new(String day_trace_count_new) {
        this.day_trace_count_new = day_trace_count_new;
    }

    public String getDay_price_dt() {
        return day_price_dt;
    }

    public void setDay_price_dt(String day_price_dt) {
        this.day_price_dt = day_price_dt;
    }

    public String getMonth_price_dt() {
        return month_price_dt;
    }

    public void setMonth_price_dt(String month_price_dt) {
        this.month_price_dt = month_price_dt;
    }

    public String getDay_trace_pay_count_new() {
        return day_trace_pay_count_new;
    }

    public void setDay_trace_pay_count_new(String day_trace_pay_count_new) {
        this.day_trace_pay_count_new = day_trace_pay_count_new;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public String getCheckin_avg() {
        return checkin_avg;
    }

    public void setCheckin_avg(String checkin_avg) {
        this.checkin_avg = checkin_avg;
    }

    public String getStore_avg() {
        return store_avg;
    }

    public void setStore_avg(String store_avg) {
        this.store_avg = store_avg;
    }

    public String getRule_message_count() {
        return rule_message_count;
    }

    public void setRule_message_count(String rule_message_count) {
        this.rule_message_count = rule_message_count;
    }

    public String getArea_message_count() {
        return area_message_count;
    }

    public void setArea_message_count(String area_message_count) {
        this.area_message_count = area_message_count;
    }

    public String getUser_shop_un() {
        return user_shop_un;
    }

    public void setUser_shop_un(String user_shop_un) {
        this.user_shop_un = user_shop_un;
    }

    public String getMonth_trace_count() {
        return month_trace_count;
    }

    public void setMonth_trace_count(String month_trace_count) {
        this.month_trace_count = month_trace_count;
    }

    public String getDay_price() {
        return day_price;
    }

    public void setDay_price(String day_price) {
        this.day_price = day_price;
    }

    public String getDay_price_ndt() {
        return day_price_ndt;
    }

    public void setDay_price_ndt(String day_price_ndt) {
        this.day_price_ndt = day_price_ndt;
    }

    public String getMonth_price() {
        return month_price;
    }

    public void setMonth_price(String month_price) {
        this.month_price = month_price;
    }

    public String getMonth_price_ndt() {
        return month_price_ndt;
    }

    public void setMonth_price_ndt(String month_price_ndt) {
        this.month_price_ndt = month_price_ndt;
    }

    public String getMonth_target() {
        return month_target;
    }

    public void setMonth_target(String month_target) {
        this.month_target = month_target;
    }

    public String getTarget_new_store() {
        return target_new_store;
    }

    public void setTarget_new_store(String target_new_store) {
        this.target_new_store = target_new_store;
    }

    public String getMonth_avg_price() {
        return month_avg_price;
    }

    public void setMonth_avg_price(String month_avg_price) {
        this.month_avg_price = month_avg_price;
    }

    public String getDay_trace_count() {
        return day_trace_count;
    }

    public void setDay_trace_count(String day_trace_count) {
        this.day_trace_count = day_trace_count;
    }

    public String getDay_pay_user_count() {
        return day_pay_user_count;
    }

    public void setDay_pay_user_count(String day_pay_user_count) {
        this.day_pay_user_count = day_pay_user_count;
    }

    /**
     * month_pay_user_count has _ndt, _dt and _500 siblings. They are distinct fields, and setting
     * this one does not update them.
     */
    public String getMonth_pay_user_count() {
        return month_pay_user_count;
    }

    public void setMonth_pay_user_count(String month_pay_user_count) {
        this.month_pay_user_count = month_pay_user_count;
    }

    public String getDay_new_user_store() {
        return day_new_user_store;
    }

    public void setDay_new_user_store(String day_new_user_store) {
        this.day_new_user_store = day_new_user_store;
    }

    public String getMonth_new_user_store() {
        return month_new_user_store;
    }

    public void setMonth_new_user_store(String month_new_user_store) {
        this.month_new_user_store = month_new_user_store;
    }

    public String getStore_sku_count() {
        return store_sku_count;
    }

    public void setStore_sku_count(String store_sku_count) {
        this.store_sku_count = store_sku_count;
    }

    public String getSku_count() {
        return sku_count;
    }

    public void setSku_count(String sku_count) {
        this.sku_count = sku_count;
    }

    public String getLast_month_pay() {
        return last_month_pay;
    }

    public void setLast_month_pay(String last_month_pay) {
        this.last_month_pay = last_month_pay;
    }

    public String getMonth_last_user() {
        return month_last_user;
    }

    public void setMonth_last_user(String month_last_user) {
        this.month_last_user = month_last_user;
    }

    public String getMonth_new_user() {
        return month_new_user;
    }

    public void setMonth_new_user(String month_new_user) {
        this.month_new_user = month_new_user;
    }

    public String getSum_customer_count() {
        return sum_customer_count;
    }

    public void setSum_customer_count(String sum_customer_count) {
        this.sum_customer_count = sum_customer_count;
    }

    public String getUp_old_store_count() {
        return up_old_store_count;
    }

    public void setUp_old_store_count(String up_old_store_count) {
        this.up_old_store_count = up_old_store_count;
    }

    public String getDay_trace_avg() {
        return day_trace_avg;
    }

    public void setDay_trace_avg(String day_trace_avg) {
        this.day_trace_avg = day_trace_avg;
    }

    /**
     * avg_sale_price is separate from month_avg_price; no code here derives either one from sales
     * and counts.
     */
    public String getAvg_sale_price() {
        return avg_sale_price;
    }

    public void setAvg_sale_price(String avg_sale_price) {
        this.avg_sale_price = avg_sale_price;
    }
}
