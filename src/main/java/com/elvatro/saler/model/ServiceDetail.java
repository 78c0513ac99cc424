/*
 * Holds one after-sales record. It covers the record's numbers and bill references, a set of
 * status codes with their display wording, refund and repair amounts, the contact's details and
 * codes, and nested product, address, refund, repair, parts, feedback and log data. It is a plain
 * mutable bean: every field has a public getter and setter that only read or assign it, with no
 * checks, conversions or cross-field updates. All scalar values, money included, are Strings. Each
 * list or nested object is stored and returned by reference and is null until set.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

/**
 * Declares Serializable, but Java serialization of an instance also walks product,
 * mail_address_info, refund_detail, repair_detail, repair_parts_detail, feedback_info and logs. It
 * therefore throws NotSerializableException if any non-null one of those holds an object whose
 * class is not Serializable.
 */
public class ServiceDetail implements Serializable {
    private String id;
    private String aftersales_no;
    private String from_bill_no;
    private String to_bill_no;
    /**
     * type holds the code and type_word its wording. The same applies to status, refund_status and
     * their _word partners: each pair is set through separate setters, and nothing keeps a code
     * and its wording matching.
     */
    private String type;
    private String product_id;
    private String unit_name;
    /**
     * Quantity as text. Integer.parseInt("3") gives 3, but null or "3.0" throws
     * NumberFormatException, so check the value before doing arithmetic with it.
     */
    private String count;
    private String imgs_fb;
    private String description_fb;
    /**
     * dealer_id and user_id are separate fields, and nothing here requires them to hold the same
     * value.
     */
    private String dealer_id;
    /**
     * Strings, not booleans, so a test must compare text with equals. The getter names
     * getIs_pick_up and getIs_pick_down keep the is_ prefix inside the property name.
     */
    private String is_pick_up;
    private String is_pick_down;
    private String ras_id;
    private String has_barter;
    private String status; // 售后状态
    private String store_name; // 门店名称
    private String i_name; // 形象名称
    private String verify_status; // 审核状态
    private String receive_status; // 收货状态
    private String recovery_status;// 回收状态
    private String stock_status; // 入库状态
    private String check_status; // 质检状态
    private String lost_from_aftersales; // 拾取后丢件
    private String repair_allowed; // 同意维修
    private String repair_finish; // 维修完成
    private String user_id; // 售后经销商id
    private String system_order_no; // 全局订单号
    /**
     * Amounts are Strings, so joining two with + concatenates them: "10" + "5" gives "105". Parse
     * them before adding, for instance with new BigDecimal, which also avoids the
     * 0.30000000000000004 that double arithmetic gives for 0.1 + 0.2.
     */
    private String refund_total_money; // 退款总金额
    private String refund_delivery_money; // 退款物流金额
    /**
     * The class never relates this field to refund_total_money or refund_delivery_money. With a
     * total of "100.00" and delivery of "8.00" set, this field stays null until setRefund_money is
     * called.
     */
    private String refund_money; // 退款最终金额
    /**
     * Kept apart from refund_money. A gap between the two is described only by the
     * refund_money_remark text, and no method compares them.
     */
    private String refund_money_true; // 实退金额（退款确认）
    private String refund_money_remark; // 补退差异说明
    private String refund_status; // 退款状态
    private String refund_time; // 申请退款时间
    /**
     * Not derived from repair_service_money and repair_money. With "30" and "70" set there, this
     * field still holds only what setRepair_total_money was given, not "100".
     */
    private String repair_total_money; // 维修总金额
    private String repair_total_money_true; // 实修总金额（维修确认）
    private String repair_service_money; // 服务金额
    private String repair_money; // 零件金额
    /**
     * The paid total and repair_pay_status are independent, so recording a payment here does not
     * change the status string.
     */
    private String repair_paid_money; // 已付金额总数
    private String repair_pay_status; // 维修支付状态
    private String contact; // 联系人姓名
    private String contact_mobile; // 联系人电话
    private String contact_address; // 联系人详细地址
    /**
     * The province, region and city codes are held apart from the contact_address text, and
     * nothing checks that the codes match the address.
     */
    private String contact_province_code; // 联系人地址省code
    private String contact_region_code; // 联系人地址区code
    private String contact_city_code; // 联系人地址市code
    /**
     * Timestamps are text, so compareTo between created and modified gives time order only when
     * both use the same fixed-width layout. Nothing here parses or validates them.
     */
    private String created; // 创建时间
    private String modified; // 最新修改时间
    private String status_word; // 售后状态文案
    private String type_word; // 售后类型文案
    private String refund_status_word; //退款状态文案
    private String user_name; // 经销商名称
    /**
     * Separate from system_order_no. Both are plain Strings, and no link between them is kept
     * here.
     */
    private String intent_order_no; // 原订单号
    /**
     * Null until setDelivery_list is called, so a for-each over getDelivery_list() on a fresh
     * record throws NullPointerException, while an empty list loops zero times.
     */
    private List<String> delivery_list; // 物流单号
    private List<Product> product;
    private AddressInfo mail_address_info;
    /**
     * refund_detail and repair_detail are single nested objects, null until set. Chained calls
     * such as getRefund_detail() followed by a getter therefore throw NullPointerException on a
     * fresh record.
     */
    private RefundDetail refund_detail;
    private RepairDetail repair_detail;
    private List<RepairPartsDetail> repair_parts_detail;
    private List<FeedbackInfo> feedback_info; // 属性确认
    private List<LogEntity> logs;

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Returns the stored list itself, so adding a tracking number through the result changes this
     * record. The list is also shared with whoever passed it to setDelivery_list.
     */
    public List<String> getDelivery_list() {
        return delivery_list;
    }

    /**
     * Keeps the given reference without copying, so the caller's later edits to the list appear
     * here, and passing null clears it.
     */
    public void setDelivery_list(List<String> delivery_list) {
        this.delivery_list = delivery_list;
    }

    /**
     * Returns the live log list, so reordering or clearing it affects every holder of the same
     * record.
     */
    public List<LogEntity> getLogs() {
        return logs;
    }

    public void setLogs(List<LogEntity> logs) {
        this.logs = logs;
    }

    public String getI_name() {
        return i_name;
    }

    public void setI_name(String i_name) {
        this.i_name = i_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getImgs_fb() {
        return imgs_fb;
    }

    public void setImgs_fb(String imgs_fb) {
        this.imgs_fb = imgs_fb;
    }

    public String getDescription_fb() {
        return description_fb;
    }

    public void setDescription_fb(String description_fb) {
        this.description_fb = description_fb;
    }

    public String getRas_id() {
        return ras_id;
    }

    public void setRas_id(String ras_id) {
        this.ras_id = ras_id;
    }

    public String getHas_barter() {
        return has_barter;
    }

    public void setHas_barter(String has_barter) {
        this.has_barter = has_barter;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAftersales_no() {
        return aftersales_no;
    }

    public void setAftersales_no(String aftersales_no) {
        this.aftersales_no = aftersales_no;
    }

    public String getDealer_id() {
        return dealer_id;
    }

    public void setDealer_id(String dealer_id) {
        this.dealer_id = dealer_id;
    }

    public String getIs_pick_up() {
        return is_pick_up;
    }

    public void setIs_pick_up(String is_pick_up) {
        this.is_pick_up = is_pick_up;
    }

    public String getIs_pick_down() {
        return is_pick_down;
    }

    public void setIs_pick_down(String is_pick_down) {
        this.is_pick_down = is_pick_down;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVerify_status() {
        return verify_status;
    }

    public void setVerify_status(String verify_status) {
        this.verify_status = verify_status;
    }

    public String getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(String receive_status) {
        this.receive_status = receive_status;
    }

    public String getRecovery_status() {
        return recovery_status;
    }

    public void setRecovery_status(String recovery_status) {
        this.recovery_status = recovery_status;
    }

    public String getStock_status() {
        return stock_status;
    }

    public void setStock_status(String stock_status) {
        this.stock_status = stock_status;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getRepair_allowed() {
        return repair_allowed;
    }

    public void setRepair_allowed(String repair_allowed) {
        this.repair_allowed = repair_allowed;
    }

    public String getRepair_finish() {
        return repair_finish;
    }

    public void setRepair_finish(String repair_finish) {
        this.repair_finish = repair_finish;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLost_from_aftersales() {
        return lost_from_aftersales;
    }

    public void setLost_from_aftersales(String lost_from_aftersales) {
        this.lost_from_aftersales = lost_from_aftersales;
    }

    public String getSystem_order_no() {
        return system_order_no;
    }

    public void setSystem_order_no(String system_order_no) {
        this.system_order_no = system_order_no;
    }

    public String getRefund_total_money() {
        return refund_total_money;
    }

    public void setRefund_total_money(String refund_total_money) {
        this.refund_total_money = refund_total_money;
    }

    public String getRefund_delivery_money() {
        return refund_delivery_money;
    }

    public void setRefund_delivery_money(String refund_delivery_money) {
        this.refund_delivery_money = refund_delivery_money;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public String getRefund_money_true() {
        return refund_money_true;
    }

    public void setRefund_money_true(String refund_money_true) {
        this.refund_money_true = refund_money_true;
    }

    public String getRefund_money_remark() {
        return refund_money_remark;
    }

    public void setRefund_money_remark(String refund_money_remark) {
        this.refund_money_remark = refund_money_remark;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getRepair_total_money() {
        return repair_total_money;
    }

    public void setRepair_total_money(String repair_total_money) {
        this.repair_total_money = repair_total_money;
    }

    public String getRepair_total_money_true() {
        return repair_total_money_true;
    }

    public void setRepair_total_money_true(String repair_total_money_true) {
        this.repair_total_money_true = repair_total_money_true;
    }

    public String getRepair_service_money() {
        return repair_service_money;
    }

    public void setRepair_service_money(String repair_service_money) {
        this.repair_service_money = repair_service_money;
    }

    public String getRepair_money() {
        return repair_money;
    }

    public void setRepair_money(String repair_money) {
        this.repair_money = repair_money;
    }

    public String getRepair_paid_money() {
        return repair_paid_money;
    }

    public void setRepair_paid_money(String repair_paid_money) {
        this.repair_paid_money = repair_paid_money;
    }

    public String getRepair_pay_status() {
        return repair_pay_status;
    }

    public void setRepair_pay_status(String repair_pay_status) {
        this.repair_pay_status = repair_pay_status;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public String getContact_address() {
        return contact_address;
    }

    public void setContact_address(String contact_address) {
        this.contact_address = contact_address;
    }

    public String getContact_province_code() {
        return contact_province_code;
    }

    public void setContact_province_code(String contact_province_code) {
        this.contact_province_code = contact_province_code;
    }

    public String getContact_region_code() {
        return contact_region_code;
    }

    public void setContact_region_code(String contact_region_code) {
        this.contact_region_code = contact_region_code;
    }

    public String getContact_city_code() {
        return contact_city_code;
    }

    public void setContact_city_code(String contact_city_code) {
        this.contact_city_code = contact_city_code;
    }

    /**
     * from_bill_no and to_bill_no are two independent Strings, and no method relates them to
     * aftersales_no or to each other.
     */
    public String getFrom_bill_no() {
        return from_bill_no;
    }

    public void setFrom_bill_no(String from_bill_no) {
        this.from_bill_no = from_bill_no;
    }

    public String getTo_bill_no() {
        return to_bill_no;
    }

    public void setTo_bill_no(String to_bill_no) {
        this.to_bill_no = to_bill_no;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getStatus_word() {
        return status_word;
    }

    public void setStatus_word(String status_word) {
        this.status_word = status_word;
    }

    public String getType_word() {
        return type_word;
    }

    public void setType_word(String type_word) {
        this.type_word = type_word;
    }

    public String getRefund_status_word() {
        return refund_status_word;
    }

    public void setRefund_status_word(String refund_status_word) {
        this.refund_status_word = refund_status_word;
    }

    /**
     * Returns the product list by reference. It may be null, empty, or hold several Product
     * entries, since this class places no limit on its size.
     */
    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    public AddressInfo getMail_address_info() {
        return mail_address_info;
    }

    /**
     * Stores the AddressInfo object as given. It is independent of the contact_* fields, so
     * updating one address leaves the other as it was.
     */
    public void setMail_address_info(AddressInfo mail_address_info) {
        this.mail_address_info = mail_address_info;
    }

    public RefundDetail getRefund_detail() {
        return refund_detail;
    }

    public void setRefund_detail(RefundDetail refund_detail) {
        this.refund_detail = refund_detail;
    }

    public RepairDetail getRepair_detail() {
        return repair_detail;
    }

    public void setRepair_detail(RepairDetail repair_detail) {
        this.repair_detail = repair_detail;
    }

    /**
     * Each RepairPartsDetail entry is kept as given. The class does not total the entries into
     * repair_money or check them against it.
     */
    public List<RepairPartsDetail> getRepair_parts_detail() {
        return repair_parts_detail;
    }

    public void setRepair_parts_detail(List<RepairPartsDetail> repair_parts_detail) {
        this.repair_parts_detail = repair_parts_detail;
    }

    public List<FeedbackInfo> getFeedback_info() {
        return feedback_info;
    }

    public void setFeedback_info(List<FeedbackInfo> feedback_info) {
        this.feedback_info = feedback_info;
    }

    public String getIntent_order_no() {
        return intent_order_no;
    }

    public void setIntent_order_no(String intent_order_no) {
        this.intent_order_no = intent_order_no;
    }
}
