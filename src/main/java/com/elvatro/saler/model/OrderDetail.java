/*
 * Holds the details of one order as a mutable bean. Each property is a private field that its
 * setter writes and its getter reads back, and no logic links one field to another. Almost every
 * value is a String kept exactly as given, including amounts, dates, statuses and counts. The
 * OrderKV breakdowns, the Product list and the is_again dates are lists. Nothing is validated or
 * derived, so each field stays null until its setter runs, and callers must set related fields
 * together themselves.
 */
package com.elvatro.saler.model;

import java.util.List;

/**
 * The only constructor is the implicit no-argument one, so an instance starts with every field
 * null and is filled one setter at a time. Property names follow the getter and setter spellings,
 * underscores and mixed case included, so renaming an accessor changes the property name seen by
 * anything that maps properties by name.
 */
public class OrderDetail {
    /**
     * Returns whatever was last passed to the setter, or null if the setter was never called,
     * because no default is substituted anywhere in the class.
     */
    public String getOrg_no() {
        return this.org_no;
    }

    /**
     * Stores the argument as given: null, empty or untrimmed strings are kept without checks, and
     * a second call simply overwrites the first.
     */
    public void setOrg_no(final String org_no) {
        this.org_no = org_no;
    }

    /**
     * is_again_remark, is_again and is_again_date are independent fields, so a caller changing one
     * of the three must update the others itself.
     */
    public String getIs_again_remark() {
        return this.is_again_remark;
    }

    public void setIs_again_remark(final String is_again_remark) {
        this.is_again_remark = is_again_remark;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setUser_name(final String user_name) {
        this.user_name = user_name;
    }

    /**
     * cancel_reason is kept whatever orderStatus holds, and nothing clears it when the status
     * changes, so an old reason survives a later setOrderStatus call.
     */
    public String getCancel_reason() {
        return this.cancel_reason;
    }

    public void setCancel_reason(final String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getIs_again_date() {
        return this.is_again_date;
    }

    /**
     * Does not touch is_again_date_list, so the single value and the list can disagree until the
     * caller sets both.
     */
    public void setIs_again_date(final String is_again_date) {
        this.is_again_date = is_again_date;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this object; returns null if no list was set.
     */
    public List<String> getIs_again_date_list() {
        return this.is_again_date_list;
    }

    /**
     * Keeps a reference to the caller's list, so later changes the caller makes to that list show
     * up here too.
     */
    public void setIs_again_date_list(final List<String> is_again_date_list) {
        this.is_again_date_list = is_again_date_list;
    }

    /**
     * Kept as unparsed text; no format is checked, so any parsing, and any failure to parse,
     * belongs to the caller.
     */
    public String getDistribution_date() {
        return this.distribution_date;
    }

    public void setDistribution_date(final String distribution_date) {
        this.distribution_date = distribution_date;
    }


    /**
     * status_word is separate from orderStatus and payStatus, and no method derives one from
     * another, so each must be set explicitly.
     */
    public String getStatus_word() {
        return this.status_word;
    }

    public void setStatus_word(final String status_word) {
        this.status_word = status_word;
    }

    public String getSmi_id() {
        return this.smi_id;
    }

    public void setSmi_id(final String smi_id) {
        this.smi_id = smi_id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getPayTypeID() {
        return this.payTypeID;
    }

    public void setPayTypeID(final String payTypeID) {
        this.payTypeID = payTypeID;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    /**
     * The show_ amounts are stored apart from totalMoney, dueMoney and use_money, and no setter
     * updates another field. After setDueMoney("10"), getShow_due_money still returns its earlier
     * value or null.
     */
    public String getShow_order_money() {
        return this.show_order_money;
    }

    public void setShow_order_money(final String show_order_money) {
        this.show_order_money = show_order_money;
    }

    public String getShow_due_money() {
        return this.show_due_money;
    }

    public void setShow_due_money(final String show_due_money) {
        this.show_due_money = show_due_money;
    }

    public String getShow_paid_money() {
        return this.show_paid_money;
    }

    public void setShow_paid_money(final String show_paid_money) {
        this.show_paid_money = show_paid_money;
    }

    /**
     * Returns the live list of OrderKV entries; its contents are not summed here or checked
     * against any of the money fields.
     */
    public List<OrderKV> getInfo_money() {
        return this.info_money;
    }

    public void setInfo_money(final List<OrderKV> info_money) {
        this.info_money = info_money;
    }

    /**
     * info_paid is shared the same way as info_money, with the list reference returned and stored
     * directly, and an empty list and null are kept as distinct values.
     */
    public List<OrderKV> getInfo_paid() {
        return this.info_paid;
    }

    public void setInfo_paid(final List<OrderKV> info_paid) {
        this.info_paid = info_paid;
    }

    public String getShow_transport() {
        return this.show_transport;
    }

    public void setShow_transport(final String show_transport) {
        this.show_transport = show_transport;
    }

    public String getOrder_id() {
        return this.order_id;
    }

    public void setOrder_id(final String order_id) {
        this.order_id = order_id;
    }

    /**
     * The amount is text, so no rounding or parsing happens: setTotalMoney("12.50") followed by
     * getTotalMoney() returns "12.50", and a non-numeric string is accepted just the same.
     */
    public String getTotalMoney() {
        return this.totalMoney;
    }

    public void setTotalMoney(final String totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * deliveFee is never added into totalMoney, orderTotalMoney or dueMoney, so any total that
     * should include it must be computed before those setters are called.
     */
    public String getDeliveFee() {
        return this.deliveFee;
    }

    public void setDeliveFee(final String deliveFee) {
        this.deliveFee = deliveFee;
    }

    public String getUse_money() {
        return this.use_money;
    }

    public void setUse_money(final String use_money) {
        this.use_money = use_money;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(final String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public void setOrderNumber(final String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(final String createTime) {
        this.createTime = createTime;
    }

    public String getDueMoney() {
        return this.dueMoney;
    }

    public void setDueMoney(final String dueMoney) {
        this.dueMoney = dueMoney;
    }

    /**
     * Status values are opaque strings and the class defines no allowed set, so any value is
     * stored and returned unchanged.
     */
    public String getOrder_commentStatus() {
        return this.order_commentStatus;
    }

    public void setOrder_commentStatus(final String order_commentStatus) {
        this.order_commentStatus = order_commentStatus;
    }

    public String getOrder_returnsStatus() {
        return this.order_returnsStatus;
    }

    public void setOrder_returnsStatus(final String order_returnsStatus) {
        this.order_returnsStatus = order_returnsStatus;
    }

    public String getPay_type() {
        return this.pay_type;
    }

    public void setPay_type(final String pay_type) {
        this.pay_type = pay_type;
    }

    public String getDeny_pay() {
        return this.deny_pay;
    }

    public void setDeny_pay(final String deny_pay) {
        this.deny_pay = deny_pay;
    }

    /**
     * shopAmount and dealerAmount are stored independently and are not checked to add up to any
     * total field.
     */
    public String getShopAmount() {
        return this.shopAmount;
    }

    public void setShopAmount(final String shopAmount) {
        this.shopAmount = shopAmount;
    }

    public String getDealerAmount() {
        return this.dealerAmount;
    }

    public void setDealerAmount(final String dealerAmount) {
        this.dealerAmount = dealerAmount;
    }

    /**
     * orderSource and orderType are opaque text, and no branching in this class depends on either
     * of them.
     */
    public String getOrderSource() {
        return this.orderSource;
    }

    public void setOrderSource(final String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public void setOrderType(final String orderType) {
        this.orderType = orderType;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(final String user_id) {
        this.user_id = user_id;
    }

    public String getDeliverType() {
        return this.deliverType;
    }

    public void setDeliverType(final String deliverType) {
        this.deliverType = deliverType;
    }

    /**
     * locationPrefix, locationAddress, locationConsignee and locationConsignee_mobile are four
     * separate fields with no combined setter, so a partial update leaves the others holding their
     * earlier values.
     */
    public String getLocationPrefix() {
        return this.locationPrefix;
    }

    public void setLocationPrefix(final String locationPrefix) {
        this.locationPrefix = locationPrefix;
    }

    public String getLocationAddress() {
        return this.locationAddress;
    }

    public void setLocationAddress(final String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLocationConsignee() {
        return this.locationConsignee;
    }

    public void setLocationConsignee(final String locationConsignee) {
        this.locationConsignee = locationConsignee;
    }

    public String getLocationConsignee_mobile() {
        return this.locationConsignee_mobile;
    }

    public void setLocationConsignee_mobile(final String locationConsignee_mobile) {
        this.locationConsignee_mobile = locationConsignee_mobile;
    }

    /**
     * The invoice fields share no storage with the location fields, so setting one group never
     * copies anything into the other.
     */
    public String getInvoicePrefix() {
        return this.invoicePrefix;
    }

    public void setInvoicePrefix(final String invoicePrefix) {
        this.invoicePrefix = invoicePrefix;
    }

    public String getInvoiceAddress() {
        return this.invoiceAddress;
    }

    public void setInvoiceAddress(final String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public String getInvoiceConsignee() {
        return this.invoiceConsignee;
    }

    public void setInvoiceConsignee(final String invoiceConsignee) {
        this.invoiceConsignee = invoiceConsignee;
    }

    public String getInvoiceConsignee_mobile() {
        return this.invoiceConsignee_mobile;
    }

    public void setInvoiceConsignee_mobile(final String invoiceConsignee_mobile) {
        this.invoiceConsignee_mobile = invoiceConsignee_mobile;
    }

    public String getInvoice_name() {
        return this.invoice_name;
    }

    public void setInvoice_name(final String invoice_name) {
        this.invoice_name = invoice_name;
    }

    public String getInvoice_content() {
        return this.invoice_content;
    }

    public void setInvoice_content(final String invoice_content) {
        this.invoice_content = invoice_content;
    }

    public String getInvoice_type() {
        return this.invoice_type;
    }

    public void setInvoice_type(final String invoice_type) {
        this.invoice_type = invoice_type;
    }

    /**
     * orderTotalMoney and totalMoney are never synchronised, so readers must pick the one they
     * mean.
     */
    public String getOrderTotalMoney() {
        return this.orderTotalMoney;
    }

    public void setOrderTotalMoney(final String orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    /**
     * Returns the stored Product list by reference, or null when it is unset, so code that
     * iterates the result needs a null check.
     */
    public List<Product> getShop_list() {
        return this.shop_list;
    }

    /**
     * The list is kept as passed, so duplicate or null Product entries are not filtered out.
     */
    public void setShop_list(final List<Product> shop_list) {
        this.shop_list = shop_list;
    }

    public String getPick_address() {
        return this.pick_address;
    }

    public void setPick_address(final String pick_address) {
        this.pick_address = pick_address;
    }

    /**
     * The discount is not applied to any amount here; the raw text is returned, and every money
     * field keeps whatever value was set on it.
     */
    public String getDiscount() {
        return this.discount;
    }

    public void setDiscount(final String discount) {
        this.discount = discount;
    }

    public String getSale_name() {
        return this.sale_name;
    }

    public void setSale_name(final String sale_name) {
        this.sale_name = sale_name;
    }

    public String getSale_mobile() {
        return this.sale_mobile;
    }

    public void setSale_mobile(final String sale_mobile) {
        this.sale_mobile = sale_mobile;
    }

    public String getPayStatus() {
        return this.payStatus;
    }

    public void setPayStatus(final String payStatus) {
        this.payStatus = payStatus;
    }

    public String getIs_again() {
        return this.is_again;
    }

    public void setIs_again(final String is_again) {
        this.is_again = is_again;
    }

    /**
     * sort_num is a String, so ordering by it as text puts "10" before "9"; numeric ordering needs
     * parsing first.
     */
    public String getSort_num() {
        return this.sort_num;
    }

    public void setSort_num(final String sort_num) {
        this.sort_num = sort_num;
    }

    /**
     * The quantity is text and no arithmetic is done on it, so a value such as "abc" is accepted.
     */
    public String getPreDeliveryQuantity() {
        return this.preDeliveryQuantity;
    }

    public void setPreDeliveryQuantity(final String preDeliveryQuantity) {
        this.preDeliveryQuantity = preDeliveryQuantity;
    }

    /**
     * The fields are declared after the accessors, which has no effect on behaviour; each starts
     * as null because no initialiser or constructor sets it.
     */
    private String org_no;
    private String is_again_date;
    private String is_again_remark;
    private String show_transport;
    private String cancel_reason;
    private String orderNumber;
    private String createTime;
    private String dueMoney;
    private String deliveFee;
    private String deliverType;
    private String locationAddress;
    private String locationConsignee;
    private String locationConsignee_mobile;
    private String invoiceAddress;
    private String invoiceConsignee_mobile;
    private String invoice_name;
    private String order_commentStatus;
    private String order_returnsStatus;
    private String pay_type;
    private String deny_pay;
    private String shopAmount;
    private String dealerAmount;
    private String orderSource;
    private String orderType;
    private String sale_name;
    private String sale_mobile;
    private String is_again;
    private String sort_num;
    private String totalMoney;
    private String orderStatus;
    private String pick_address;
    private String preDeliveryQuantity;
    private String discount;
    private String distribution_date;
    /**
     * info_money and info_paid start as null rather than as empty lists, so callers see null until
     * a list is set.
     */
    private List<OrderKV> info_money;
    private List<OrderKV> info_paid;
    private String invoiceConsignee;
    private String invoicePrefix;
    private String invoice_content;
    private String invoice_type;
    private List<String> is_again_date_list;
    private String locationPrefix;
    private String name;
    private String orderTotalMoney;
    private String order_id;
    private String payStatus;
    private String payTypeID;
    private String remark;
    private List<Product> shop_list;
    private String show_due_money;
    private String show_order_money;
    private String show_paid_money;
    private String smi_id;
    private String status_word;
    private String use_money;
    private String user_id;
    private String user_name;
}
