/*
 * Carries one row of a sales report: a display name, province, city and region codes, order money
 * figures and store counts. Every value is kept as a string, so any sum, sort or comparison must
 * parse it first, and no method here converts or checks anything.
 */
package com.elvatro.saler.model;

public class CityReportData {

    /**
     * Money kept as text; an empty or non-numeric value is stored and returned unchanged, so a
     * parse by the caller can fail.
     */
    private String order_money;
    /**
     * Counts are strings too; for example "12" and "9" sort as text with "12" first, so numeric
     * ordering needs parsing.
     */
    private String store_count;
    private String name;
    private String new_count;
    private String province_code;
    private String city_code;
    private String region_code;
    private String order_money_ndt;
    private String store_count_all;

    public String getStore_count_all() {
        return store_count_all;
    }

    public void setStore_count_all(String store_count_all) {
        this.store_count_all = store_count_all;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getOrder_money_ndt() {
        return order_money_ndt;
    }

    public void setOrder_money_ndt(String order_money_ndt) {
        this.order_money_ndt = order_money_ndt;
    }

    public String getStore_count() {
        return store_count;
    }

    public void setStore_count(String store_count) {
        this.store_count = store_count;
    }

    public String getNew_count() {
        return new_count;
    }

    public void setNew_count(String new_count) {
        this.new_count = new_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
