/*
 * Holds one customer record for the sales client as a flat bag of text fields, with one getter and
 * one setter per field plus a selection flag. Nothing here parses, validates or derives values,
 * except getSmi, which substitutes id when smi is empty. Every data field is a String that starts
 * as null, so each getter returns null until its setter is called. The object can travel through
 * Java serialization, so its field names and types are part of its serialized form.
 */
package com.elvatro.saler.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The class extends CustomerManage and implements Serializable. Under Java serialization rules,
 * fields of a superclass that is not itself Serializable are not written out, and that superclass
 * then needs an accessible no-argument constructor for deserialization to succeed.
 */
public class SaleTraceData extends CustomerManage implements Serializable {

    /**
     * Every data field, including counts, money amounts and coordinates, is held as text. Callers
     * that compute with a value have to parse it themselves and handle null, since no field has a
     * default.
     */
    private String type;
    /**
     * Besides its own getter, id is the value that getSmi returns when smi is null or empty.
     */
    private String id;
    private String user_id;
    private String token;
    /**
     * Stored exactly as set; the substitution with id happens only on read, so this field itself
     * stays empty.
     */
    private String smi;
    private String name;
    private String consignee;
    private String mobile;
    private String tel;
    private String img_url;
    /**
     * Latitude and longitude are kept as strings with no range check or parsing here, so a blank
     * or malformed value only fails where a caller converts it.
     */
    private String lat;
    private String lng;
    /**
     * Each area level has a code field and a name field, set independently. Nothing here keeps a
     * code matching its name, so updating one leaves the other unchanged.
     */
    private String province_code;
    private String province_name;
    private String region_code;
    private String region_name;
    private String city_code;
    private String city_name;
    private String town_code;
    private String town_name;
    private String address;
    private String remarks;
    private String sale_user_id;
    private String create_time;
    private String last_time;
    private String status;
    /**
     * The order_ fields are separate stored figures. None is computed from another here, so a
     * total and its week or month parts can disagree if set from different sources.
     */
    private String order_last;
    private String order_count;
    private String order_money;
    private String order_applied_invoice_money;
    private String invoiced_money;
    private String current_month_sign_count_new;
    private String order_invoice_money;
    private String order_15day_invoice_money;
    private String order_acceptance_invoice_money;
    private String invoice_status;
    private String order_money_week;
    private String order_count_week;
    private String order_money_month;
    private String order_count_month;
    /**
     * The selected pair is set and read like the week and month pairs; this class does not record
     * what the selection was.
     */
    private String order_money_selected;
    private String order_count_selected;
    private String order_channel;
    private String salemas_name;
    private String cart_count;
    private String stock_cart_count;
    private String remark_log;
    private String level;
    private String nature;
    private String spot;
    private String ass_sale_user_id;
    private String dealer_id;
    /**
     * The time and date of the cart update are two independent strings; neither is derived from
     * the other.
     */
    private String cart_update_time;
    private String cart_update_date;
    private String activity_money;
    private String has_correct;
    private String sale_name;
    private String group_name;
    private String login_count;
    //剩余虚拟余额
    private String virtual_money;
    /**
     * Stored as received; nothing in this class computes it from lat and lng.
     */
    private String juli;
    //客户类型
    private String customer_type;
    //销售额区间
    private String sales_volume_range;

    /**
     * Two parallel strings; any correspondence between an entry in c_ids and one in c_names is not
     * enforced here.
     */
    private String c_ids;
    private String c_names;
    private String ndt_money;


    private String level_one;
    private String level_two;

    private String sku_count;


    /**
     * This field alone is camelCase, and Java serialization records fields by name, so renaming it
     * or any other field breaks reading of previously serialized data.
     */
    private String lastAddShopTime;

    /**
     * A lock indicator kept as text, not a boolean; callers compare the string value themselves.
     */
    private String is_lock;
    private String sale_group_id;
    private String sale_group_name;
    private String dx_user_id;
    private String label_name;
    private String dx_name;
    private String login_time;

    /**
     * Held as text, so ordering by plain string comparison is lexicographic: "10" sorts before
     * "9". Numeric ordering requires parsing first.
     */
    private String line_sort; //排序
    private String lose_date; //流失时间

    public String getLastAddShopTime() {
        return lastAddShopTime;
    }

    public void setLastAddShopTime(String lastAddShopTime) {
        this.lastAddShopTime = lastAddShopTime;
    }

    public String getLine_sort() {
        return line_sort;
    }

    public void setLine_sort(String line_sort) {
        this.line_sort = line_sort;
    }

    public String getLose_date() {
        return lose_date;
    }

    public void setLose_date(String lose_date) {
        this.lose_date = lose_date;
    }

    public String getSale_group_id() {
        return sale_group_id;
    }

    public void setSale_group_id(String sale_group_id) {
        this.sale_group_id = sale_group_id;
    }

    public String getSale_group_name() {
        return sale_group_name;
    }

    public void setSale_group_name(String sale_group_name) {
        this.sale_group_name = sale_group_name;
    }

    public String getDx_user_id() {
        return dx_user_id;
    }

    public void setDx_user_id(String dx_user_id) {
        this.dx_user_id = dx_user_id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getDx_name() {
        return dx_name;
    }

    public void setDx_name(String dx_name) {
        this.dx_name = dx_name;
    }

    public String getLogin_time() {
        return login_time;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    /**
     * The wrapper Boolean starts as false, but setChecked(null) is accepted. After that,
     * getChecked returns null and auto-unboxing it in a condition throws NullPointerException. It
     * is not transient, so the flag is serialized with the record.
     */
    private Boolean isChecked = false;

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }


    public String getNdt_money() {
        return ndt_money;
    }

    public void setNdt_money(String ndt_money) {
        this.ndt_money = ndt_money;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    public String getSales_volume_range() {
        return sales_volume_range;
    }

    public void setSales_volume_range(String sales_volume_range) {
        this.sales_volume_range = sales_volume_range;
    }

    public String getC_ids() {
        return c_ids;
    }

    public void setC_ids(String c_ids) {
        this.c_ids = c_ids;
    }

    public String getC_names() {
        return c_names;
    }

    public void setC_names(String c_names) {
        this.c_names = c_names;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getOrder_applied_invoice_money() {
        return order_applied_invoice_money;
    }

    public void setOrder_applied_invoice_money(String order_applied_invoice_money) {
        this.order_applied_invoice_money = order_applied_invoice_money;
    }

    public String getInvoiced_money() {
        return invoiced_money;
    }

    public void setInvoiced_money(String invoiced_money) {
        this.invoiced_money = invoiced_money;
    }

    public String getCurrent_month_sign_count_new() {
        return current_month_sign_count_new;
    }

    public void setCurrent_month_sign_count_new(String current_month_sign_count_new) {
        this.current_month_sign_count_new = current_month_sign_count_new;
    }

    public String getOrder_invoice_money() {
        return order_invoice_money;
    }

    public void setOrder_invoice_money(String order_invoice_money) {
        this.order_invoice_money = order_invoice_money;
    }

    public String getOrder_15day_invoice_money() {
        return order_15day_invoice_money;
    }

    public void setOrder_15day_invoice_money(String order_15day_invoice_money) {
        this.order_15day_invoice_money = order_15day_invoice_money;
    }

    public String getOrder_acceptance_invoice_money() {
        return order_acceptance_invoice_money;
    }

    public void setOrder_acceptance_invoice_money(String order_acceptance_invoice_money) {
        this.order_acceptance_invoice_money = order_acceptance_invoice_money;
    }

    public String getInvoice_status() {
        return invoice_status;
    }

    public void setInvoice_status(String invoice_status) {
        this.invoice_status = invoice_status;
    }

    public String getOrder_money_selected() {
        return order_money_selected;
    }

    public void setOrder_money_selected(String order_money_selected) {
        this.order_money_selected = order_money_selected;
    }

    public String getOrder_count_selected() {
        return order_count_selected;
    }

    public void setOrder_count_selected(String order_count_selected) {
        this.order_count_selected = order_count_selected;
    }

    public String getStock_cart_count() {
        return stock_cart_count;
    }

    public void setStock_cart_count(String stock_cart_count) {
        this.stock_cart_count = stock_cart_count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_last() {
        return order_last;
    }

    public void setOrder_last(String order_last) {
        this.order_last = order_last;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    // falls back to id when smi is empty
    public String getSmi() {
        // TextUtils.isEmpty treats both null and "" as empty. With smi null and id "42", this
        // returns "42". With smi " " (a space), it returns " ", because whitespace is not empty.
        // If both are empty, it returns id, which may be null.
        return TextUtils.isEmpty(smi) ? id : smi;
    }

    public void setSmi(String smi) {
        this.smi = smi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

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

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSale_user_id() {
        return sale_user_id;
    }

    public void setSale_user_id(String sale_user_id) {
        this.sale_user_id = sale_user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSalemas_name() {
        return salemas_name;
    }

    public void setSalemas_name(String salemas_name) {
        this.salemas_name = salemas_name;
    }

    public String getCart_count() {
        return cart_count;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
    }

    public String getRemark_log() {
        return remark_log;
    }

    public void setRemark_log(String remark_log) {
        this.remark_log = remark_log;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    /**
     * The amount is text; a null result means it was never set, which is distinct from a value
     * such as "0".
     */
    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getOrder_channel() {
        return order_channel;
    }

    public void setOrder_channel(String order_channel) {
        this.order_channel = order_channel;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getAss_sale_user_id() {
        return ass_sale_user_id;
    }

    public void setAss_sale_user_id(String ass_sale_user_id) {
        this.ass_sale_user_id = ass_sale_user_id;
    }

    public String getSpot() {
        return spot;
    }

    public void setSpot(String spot) {
        this.spot = spot;
    }

    public String getDealer_id() {
        return dealer_id;
    }

    public void setDealer_id(String dealer_id) {
        this.dealer_id = dealer_id;
    }

    public String getCart_update_time() {
        return cart_update_time;
    }

    public void setCart_update_time(String cart_update_time) {
        this.cart_update_time = cart_update_time;
    }

    public String getCart_update_date() {
        return cart_update_date;
    }

    public void setCart_update_date(String cart_update_date) {
        this.cart_update_date = cart_update_date;
    }

    public String getActivity_money() {
        return activity_money;
    }

    public void setActivity_money(String activity_money) {
        this.activity_money = activity_money;
    }

    public String getOrder_count_week() {
        return order_count_week;
    }

    public void setOrder_count_week(String order_count_week) {
        this.order_count_week = order_count_week;
    }

    public String getOrder_money_week() {
        return order_money_week;
    }

    public void setOrder_money_week(String order_money_week) {
        this.order_money_week = order_money_week;
    }

    public String getOrder_count_month() {
        return order_count_month;
    }

    public void setOrder_count_month(String order_count_month) {
        this.order_count_month = order_count_month;
    }

    public String getOrder_money_month() {
        return order_money_month;
    }

    public void setOrder_money_month(String order_money_month) {
        this.order_money_month = order_money_month;
    }

    public String getHas_correct() {
        return has_correct;
    }

    public void setHas_correct(String has_correct) {
        this.has_correct = has_correct;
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

    public String getLogin_count() {
        return login_count;
    }

    public void setLogin_count(String login_count) {
        this.login_count = login_count;
    }

    public String getVirtual_money() {
        return virtual_money;
    }

    public void setVirtual_money(String virtual_money) {
        this.virtual_money = virtual_money;
    }

    /**
     * Returns the stored text unchanged and may be null.
     */
    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getTown_code() {
        return town_code;
    }

    public void setTown_code(String town_code) {
        this.town_code = town_code;
    }

    public String getTown_name() {
        return town_name;
    }

    public void setTown_name(String town_name) {
        this.town_name = town_name;
    }

    /**
     * level_one and level_two are independent fields with separate setters, and no relationship
     * between them is checked.
     */
    public String getLevel_one() {
        return level_one;
    }

    public void setLevel_one(String level_one) {
        this.level_one = level_one;
    }

    public String getLevel_two() {
        return level_two;
    }

    public void setLevel_two(String level_two) {
        this.level_two = level_two;
    }

    /**
     * Returns the raw count text. Null means unset; conversion to a number is left to the caller.
     */
    public String getSku_count() {
        return sku_count;
    }

    public void setSku_count(String sku_count) {
        this.sku_count = sku_count;
    }
}
