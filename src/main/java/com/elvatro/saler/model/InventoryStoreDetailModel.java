/*
 * Carries one store's detail record as plain fields: contact and address text, location codes with
 * their display names, coordinates, status flags, and two nested lists of RelationSmiModel and
 * LogModel entries. Every scalar is kept as a String, and each accessor reads or writes its field
 * directly with no checks, parsing or defaults, so an unset field stays null. Because the class is
 * Serializable, the whole object, including both lists, can be written out with Java
 * serialization.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the shape of the class. Adding,
 * removing or retyping a field changes that value, and copies serialized before the change then
 * fail to deserialize.
 */
public class InventoryStoreDetailModel implements Serializable {
    private String id;
    private String name;
    private String address;
    private String consignee;
    private String mobile;
    private String order_money;
    private String order_last;
    private String img_url;
    /**
     * The four *_code fields are independent of the four *_name fields further down. Setting a
     * code never fills or clears the matching name, so a code and its name can disagree unless the
     * caller sets both.
     */
    private String province_code;
    private String region_code;
    private String city_code;
    private String town_code;
    /**
     * lat and lng are held as text, so a caller needing numbers must parse them.
     * Double.parseDouble throws NullPointerException when the field was never set.
     */
    private String lat;
    private String lng;
    private String inventory_store_id;
    private String image_url;
    private String relation_smi_id;
    /**
     * status and the is_* flags are Strings rather than booleans, so they are compared as text,
     * and an unset flag reads null, not false.
     */
    private String status;
    private String is_multiple_account;
    private String account_type;
    private String remark;
    private String is_check;
    private String is_fencing;
    private String user_id;

    /**
     * Serializing this object succeeds only if RelationSmiModel and LogModel are themselves
     * Serializable, because the list elements are written along with it.
     */
    private ArrayList<RelationSmiModel> relation_smi;
    private ArrayList<LogModel> log;

    private String province_name;//省份名称
    private String city_name;//城市名称
    private String region_name;//地区名称
    private String town_name;//城镇名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getOrder_last() {
        return order_last;
    }

    public void setOrder_last(String order_last) {
        this.order_last = order_last;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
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

    public String getTown_code() {
        return town_code;
    }

    public void setTown_code(String town_code) {
        this.town_code = town_code;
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

    public String getInventory_store_id() {
        return inventory_store_id;
    }

    public void setInventory_store_id(String inventory_store_id) {
        this.inventory_store_id = inventory_store_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getRelation_smi_id() {
        return relation_smi_id;
    }

    public void setRelation_smi_id(String relation_smi_id) {
        this.relation_smi_id = relation_smi_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_multiple_account() {
        return is_multiple_account;
    }

    public void setIs_multiple_account(String is_multiple_account) {
        this.is_multiple_account = is_multiple_account;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public String getIs_fencing() {
        return is_fencing;
    }

    public void setIs_fencing(String is_fencing) {
        this.is_fencing = is_fencing;
    }

    /**
     * Returns the stored list itself, not a copy, so additions or removals by the caller change
     * this object's relation_smi. Returns null if the list was never set.
     */
    public ArrayList<RelationSmiModel> getRelation_smi() {
        return relation_smi;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible here.
     */
    public void setRelation_smi(ArrayList<RelationSmiModel> relation_smi) {
        this.relation_smi = relation_smi;
    }

    public ArrayList<LogModel> getLog() {
        return log;
    }

    /**
     * Same as setRelation_smi: the reference is kept, not copied, so getLog returns this very
     * list.
     */
    public void setLog(ArrayList<LogModel> log) {
        this.log = log;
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

    public String getTown_name() {
        return town_name;
    }

    public void setTown_name(String town_name) {
        this.town_name = town_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
