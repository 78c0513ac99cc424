/*
 * Carries one order record as text fields with paired getters and setters. It implements
 * Serializable so the whole record can be written and read back through Java serialization.
 * Identifiers, addresses, contact numbers, coordinates, money amounts and timestamps are all
 * Strings, and none is parsed or checked here, so callers convert them. intent_list holds further
 * Intents of the same class, letting one record nest others to any depth. No call order is
 * required; unset fields stay null.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

//purpose 意向单详情model
public class Intents implements Serializable {

    /**
     * id and order_status share one declaration yet are independent. With no serialVersionUID
     * declared, Java serialization derives one from the class's structure, so adding, removing or
     * retyping any field makes earlier serialized copies fail to read back.
     */
    private String id,order_status;
    /**
     * This is one of several reference numbers, alongside related_no, delivery_no, detrusion_no,
     * returns_no and waybill_no. Each is stored on its own, and none is derived from another.
     */
    private String order_no;  //对应详情页订单号
    private String user_id;
    /**
     * lat and lng are text. Nothing here checks that they parse as numbers or fall in any range,
     * so a caller doing map or distance work must parse and validate them.
     */
    private String lat;
    private String lng;
    private String location_address;
    private String location_consignee;
    private String location_consignee_mobile;
    private String location_consignee_tel;
    private String confirm_time;
    private String weight;
    private String volume;
    private String remark;
    private String store_name;
    private String store_mobile;
    private String store_tel;
    private String store_address;
    private String smi_id;
    private String location_province_code;
    private String location_region_code;
    private String location_city_code;
    private String location_prefix;
    private String location_postcode;
    private String salesman_id;
    /**
     * Spelled salemas_name, unlike salesman_id and saleman_mobile. Each accessor follows its own
     * field's exact spelling, so a search for one spelling misses the others.
     */
    private String salemas_name;
    private String saleman_mobile;
    private String delivery_no;
    private String stock_dc_id;
    private String dc_id;
    private String type;
    private String related_no;
    private String detrusion_no;
    private String returns_no;
    /**
     * pay_money and pay_money_real are separate texts; nothing here keeps them equal or compares
     * them.
     */
    private String pay_money;
    private String pay_money_real;
    /**
     * assign_time, run_time, verify_time, finish_time, created and modified are plain strings in
     * whatever format they were set with; no ordering between them is checked.
     */
    private String assign_time;
    private String run_time;
    private String verify_time;
    private String finish_time;
    private String created;
    private String modified;

    private String is_urgent;
    private String is_again_type;
    /**
     * Holds nested records of this same class. Serializing the parent writes every entry too, so
     * the list object and all its entries must be serializable, or writing fails with
     * NotSerializableException. A list holding the parent itself is written once and referenced,
     * not looped.
     */
    private List<Intents> intent_list;
    private String is_again;

    public String getIs_urgent() {
        return is_urgent;
    }

    public void setIs_urgent(String is_urgent) {
        this.is_urgent = is_urgent;
    }

    public String getIs_again_type() {
        return is_again_type;
    }

    public void setIs_again_type(String is_again_type) {
        this.is_again_type = is_again_type;
    }

    /**
     * Returns the stored list itself, so edits made through it alter this record's children.
     */
    public List<Intents> getIntent_list() {
        return intent_list;
    }

    /**
     * Stores the given reference without copying; null is accepted and returned as is.
     */
    public void setIntent_list(List<Intents> intent_list) {
        this.intent_list = intent_list;
    }

    public String getIs_again() {
        return is_again;
    }

    public void setIs_again(String is_again) {
        this.is_again = is_again;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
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

    public String getLocation_address() {
        return location_address;
    }

    public void setLocation_address(String location_address) {
        this.location_address = location_address;
    }

    public String getLocation_consignee() {
        return location_consignee;
    }

    public void setLocation_consignee(String location_consignee) {
        this.location_consignee = location_consignee;
    }

    public String getLocation_consignee_mobile() {
        return location_consignee_mobile;
    }

    public void setLocation_consignee_mobile(String location_consignee_mobile) {
        this.location_consignee_mobile = location_consignee_mobile;
    }

    public String getLocation_consignee_tel() {
        return location_consignee_tel;
    }

    public void setLocation_consignee_tel(String location_consignee_tel) {
        this.location_consignee_tel = location_consignee_tel;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_mobile() {
        return store_mobile;
    }

    public void setStore_mobile(String store_mobile) {
        this.store_mobile = store_mobile;
    }

    public String getStore_tel() {
        return store_tel;
    }

    public void setStore_tel(String store_tel) {
        this.store_tel = store_tel;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getSmi_id() {
        return smi_id;
    }

    public void setSmi_id(String smi_id) {
        this.smi_id = smi_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Declared mid-class beside its accessors. Like every field here, it is serialized, since none
     * is marked transient.
     */
    private String waybill_no, waybill_sort;

    public String getWaybill_no() {
        return waybill_no;
    }

    public void setWaybill_no(String waybill_no) {
        this.waybill_no = waybill_no;
    }

    public String getWaybill_sort() {
        return waybill_sort;
    }

    public void setWaybill_sort(String waybill_sort) {
        this.waybill_sort = waybill_sort;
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

    /**
     * Reads signing_time, declared just below; the order of declarations does not affect access.
     */
    public String getSigning_time() {
        return signing_time;
    }

    public void setSigning_time(String signing_time) {
        this.signing_time = signing_time;
    }

    private String signing_time;

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    private String payment_time;

    public String getSalesman_id() {
        return salesman_id;
    }

    public void setSalesman_id(String salesman_id) {
        this.salesman_id = salesman_id;
    }

    public String getSalemas_name() {
        return salemas_name;
    }

    public void setSalemas_name(String salemas_name) {
        this.salemas_name = salemas_name;
    }

    public String getSaleman_mobile() {
        return saleman_mobile;
    }

    public void setSaleman_mobile(String saleman_mobile) {
        this.saleman_mobile = saleman_mobile;
    }


    public String getDelivery_no() {
        return delivery_no;
    }

    public void setDelivery_no(String delivery_no) {
        this.delivery_no = delivery_no;
    }

    public String getStock_dc_id() {
        return stock_dc_id;
    }

    public void setStock_dc_id(String stock_dc_id) {
        this.stock_dc_id = stock_dc_id;
    }

    public String getDc_id() {
        return dc_id;
    }

    public void setDc_id(String dc_id) {
        this.dc_id = dc_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRelated_no() {
        return related_no;
    }

    public void setRelated_no(String related_no) {
        this.related_no = related_no;
    }

    public String getDetrusion_no() {
        return detrusion_no;
    }

    public void setDetrusion_no(String detrusion_no) {
        this.detrusion_no = detrusion_no;
    }

    public String getReturns_no() {
        return returns_no;
    }

    public void setReturns_no(String returns_no) {
        this.returns_no = returns_no;
    }

    /**
     * The money text is returned exactly as stored, with no parsing, rounding or fallback for
     * null.
     */
    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getPay_money_real() {
        return pay_money_real;
    }

    public void setPay_money_real(String pay_money_real) {
        this.pay_money_real = pay_money_real;
    }

    public String getAssign_time() {
        return assign_time;
    }

    public void setAssign_time(String assign_time) {
        this.assign_time = assign_time;
    }

    public String getRun_time() {
        return run_time;
    }

    public void setRun_time(String run_time) {
        this.run_time = run_time;
    }

    public String getVerify_time() {
        return verify_time;
    }

    public void setVerify_time(String verify_time) {
        this.verify_time = verify_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLocation_province_code() {
        return location_province_code;
    }

    public void setLocation_province_code(String location_province_code) {
        this.location_province_code = location_province_code;
    }

    public String getLocation_region_code() {
        return location_region_code;
    }

    public void setLocation_region_code(String location_region_code) {
        this.location_region_code = location_region_code;
    }

    public String getLocation_city_code() {
        return location_city_code;
    }

    public void setLocation_city_code(String location_city_code) {
        this.location_city_code = location_city_code;
    }

    public String getLocation_prefix() {
        return location_prefix;
    }

    public void setLocation_prefix(String location_prefix) {
        this.location_prefix = location_prefix;
    }

    public String getLocation_postcode() {
        return location_postcode;
    }

    public void setLocation_postcode(String location_postcode) {
        this.location_postcode = location_postcode;
    }

    /**
     * Returns the text as set, or null until setOrder_name runs.
     */
    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    private String order_name;   //意向单的名字

    public String getBox_count() {
        return box_count;
    }

    public void setBox_count(String box_count) {
        this.box_count = box_count;
    }

    /**
     * box_count is text. A caller needing a number must parse it and handle null, since this class
     * supplies no default.
     */
    private String box_count;
}
