/*
 * Holds one delivery record as a flat set of text fields plus a few nested objects, with one plain
 * getter and setter per field and no logic between them. Amounts, weights, coordinates, counts and
 * timestamps are all kept as strings, so any parsing, formatting or arithmetic happens in the
 * callers that read them. The nested values are the product list, the driver and car objects and
 * several string lists, and they are shared by reference between this object and whoever set or
 * read them. The class can be written with Java serialization, which also writes every nested
 * object it holds.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and bytes written under the earlier shape then fail to
 * deserialize with InvalidClassException. Every field starts as null and stays null until its
 * setter runs.
 */
public class DeliveryDetail implements Serializable {

    private String id;
    private String delivery_no;
    private String stock_dc_id;
    private String dc_id;
    private String type;
    private String related_no;
    private String detrusion_no;
    private String returns_no;
    private String waybill_no;
    private String waybill_sort;
    /**
     * pay_money and pay_money_real are stored exactly as given. Nothing here checks that they
     * parse as numbers or relates one to the other, so a caller comparing them must parse both and
     * handle null or non-numeric text.
     */
    private String pay_money;
    private String pay_money_real;
    /**
     * Weight and volume carry no unit and no numeric check here, so callers must parse them and
     * treat null as absent.
     */
    private String weight;
    private String volume;
    /**
     * The seven time fields from created to finish_time are plain strings in whatever format the
     * source supplied. Nothing orders them or checks that, for example, finish_time is not earlier
     * than confirm_time.
     */
    private String created;
    private String modified;
    private String confirm_time;
    private String assign_time;
    private String run_time;
    private String verify_time;
    private String finish_time;
    private String remark;
    /**
     * order_status and status_words are set independently, so changing one through its setter
     * leaves the other as it was.
     */
    private String order_status;
    /**
     * The location fields hold the address in separate parts, and no method joins them. A full
     * address string must be built by the caller, which must check each part for null.
     */
    private String location_province_code;
    private String location_region_code;
    private String location_city_code;
    private String location_prefix;
    private String location_address;
    private String location_consignee;
    private String location_consignee_mobile;
    private String location_consignee_tel;
    private String location_postcode;
    /**
     * Latitude and longitude are strings, so a map or distance calculation must first parse them
     * and handle null, empty or non-numeric values.
     */
    private String lat;
    private String lng;
    private String status_words;
    /**
     * shop_amount is held separately from shop_list and is never recomputed from it, so the two
     * can disagree if only one is set.
     */
    private String shop_amount;
    /**
     * Serializing this object also serializes each Product in this list, so writing fails with
     * NotSerializableException if the list holds an element whose class is not serializable.
     */
    private List<Product> shop_list;
    private String order_name;
    /**
     * paid_money and due_money are independent strings, and neither is derived here from pay_money
     * or from each other.
     */
    private String paid_money;
    private String due_money;
    private String smi_id;

    private String is_again;
    private String store_name;

    private String sort_num;

    private String salemas_name;
    private String saleman_mobile;

    /**
     * driver_info and car_info are written along with this object, so a non-null Driver or Car
     * must be serializable for the write to succeed. Either may be null.
     */
    private Driver driver_info;
    private Car car_info;

    private String pay_way_text;

    /**
     * Like the other lists, aftersales_img is null until set, so check it before iterating.
     */
    private List<String> aftersales_img;

    private String distribution_date;

    private String user_name;// 收件人姓名

    private String store_img;//门头照

    private String is_again_remark;

    private String is_again_date;

    /**
     * The class keeps no link between this list and the single is_again_date string beside it. A
     * caller that sets one must set the other itself if both are read later.
     */
    private List<String> is_again_date_list;// 指定送货时间

    private String reciver_sign_path;// 签收照片网络路径

    private String sign_photo; //客户签收图片

    private String is_urgent;// 是否加急

    /**
     * The flag is a string rather than a boolean. Comparing it by calling equals on the constant
     * side avoids a NullPointerException when it was never set.
     */
    public String getIs_urgent() {
        return is_urgent;
    }

    public void setIs_urgent(String is_urgent) {
        this.is_urgent = is_urgent;
    }

    public String getReciver_sign_path() {
        return reciver_sign_path;
    }

    public void setReciver_sign_path(String reciver_sign_path) {
        this.reciver_sign_path = reciver_sign_path;
    }

    public String getSign_photo() {
        return sign_photo;
    }

    public void setSign_photo(String sign_photo) {
        this.sign_photo = sign_photo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the returned
     * reference changes this object's list.
     */
    public List<String> getIs_again_date_list() {
        return is_again_date_list;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setIs_again_date_list(List<String> is_again_date_list) {
        this.is_again_date_list = is_again_date_list;
    }

    public String getIs_again_date() {
        return is_again_date;
    }

    public void setIs_again_date(String is_again_date) {
        this.is_again_date = is_again_date;
    }

    public String getIs_again_remark() {
        return is_again_remark;
    }

    public void setIs_again_remark(String is_again_remark) {
        this.is_again_remark = is_again_remark;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getDistribution_date() {
        return distribution_date;
    }

    public void setDistribution_date(String distribution_date) {
        this.distribution_date = distribution_date;
    }

    public List<String> getAftersales_img() {
        return aftersales_img;
    }

    public void setAftersales_img(List<String> aftersales_img) {
        this.aftersales_img = aftersales_img;
    }

    public String getPay_way_text() {
        return pay_way_text;
    }

    public void setPay_way_text(String pay_way_text) {
        this.pay_way_text = pay_way_text;
    }

    public String getSmi_id() {
        return smi_id;
    }

    public void setSmi_id(String smi_id) {
        this.smi_id = smi_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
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

    public Driver getDriver_info() {
        return driver_info;
    }

    public void setDriver_info(Driver driver_info) {
        this.driver_info = driver_info;
    }

    public Car getCar_info() {
        return car_info;
    }

    public void setCar_info(Car car_info) {
        this.car_info = car_info;
    }

    public String getSort_num() {
        return sort_num;
    }

    public void setSort_num(String sort_num) {
        this.sort_num = sort_num;
    }

    public String getStore_img() {
        return store_img;
    }

    public void setStore_img(String store_img) {
        this.store_img = store_img;
    }

    public String getIs_again() {
        return is_again;
    }

    public void setIs_again(String is_again) {
        this.is_again = is_again;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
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

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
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

    public String getLocation_postcode() {
        return location_postcode;
    }

    public void setLocation_postcode(String location_postcode) {
        this.location_postcode = location_postcode;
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

    public String getStatus_words() {
        return status_words;
    }

    public void setStatus_words(String status_words) {
        this.status_words = status_words;
    }

    public String getShop_amount() {
        return shop_amount;
    }

    public void setShop_amount(String shop_amount) {
        this.shop_amount = shop_amount;
    }

    public List<Product> getShop_list() {
        return shop_list;
    }

    public void setShop_list(List<Product> shop_list) {
        this.shop_list = shop_list;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getPaid_money() {
        return paid_money;
    }

    public void setPaid_money(String paid_money) {
        this.paid_money = paid_money;
    }

    public String getDue_money() {
        return due_money;
    }

    public void setDue_money(String due_money) {
        this.due_money = due_money;
    }
}
