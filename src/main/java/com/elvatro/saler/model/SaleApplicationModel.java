/*
 * Holds one application record: times, shop, SKU and brand, a price, a cash-coupon flag, customer
 * and merchant ids, consignee contact, level, group, city, area and an approval number. Every
 * field is a String with a matching getter and setter and no checks, so empty or null values pass
 * through as given. Numeric values such as promotion_price must be parsed by the caller.
 */
package com.elvatro.saler.model;

public class SaleApplicationModel {
    /**
     * as_time and pay_time carry no format rule here, and whatever text is set is returned, so any
     * date parsing and its failure handling belong to the caller.
     */
    private String as_time;
    private String pay_time;
   private String shop_name;// 所属商城
    private String sku_code;// SKU编号
    private String brand_name;// 正品品牌
    private String promotion_price;// 金额
    /**
     * is_currency is a yes-or-no value stored as text, so this class does not fix which spellings
     * count as yes.
     */
    private String is_currency;// 是否能使用现金券：
    private String user_id;// 客户ID
    /**
     * user_id and smi_id are separate ids, and setting one never updates the other.
     */
    private String smi_id;// 客户管理商户ID
    private String consignee;// 收货人
    /**
     * mobile is kept as a String, which keeps leading zeros or a plus sign that a numeric type
     * would drop.
     */
    private String mobile;// 手机号
    private String level;// 等级
    private String sale_group_id;// 业务组id
    private String city_name;// 城市
    private String area_name;//区域
    private String approval_no;//审批单号

    /**
     * Each getter returns its field unchanged, so a field that was never set gives null.
     */
    public String getAs_time() {
        return as_time;
    }

    public void setAs_time(String as_time) {
        this.as_time = as_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getIs_currency() {
        return is_currency;
    }

    public void setIs_currency(String is_currency) {
        this.is_currency = is_currency;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSmi_id() {
        return smi_id;
    }

    public void setSmi_id(String smi_id) {
        this.smi_id = smi_id;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSale_group_id() {
        return sale_group_id;
    }

    public void setSale_group_id(String sale_group_id) {
        this.sale_group_id = sale_group_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getApproval_no() {
        return approval_no;
    }

    public void setApproval_no(String approval_no) {
        this.approval_no = approval_no;
    }
}
