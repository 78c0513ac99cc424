/*
 * Holds order values and their per-item details for Gson. Each @SerializedName names the
 * snake_case JSON key that is used in place of the camelCase Java field name, both when reading
 * and when writing. goodsIconInfo maps JSON object keys to lists of GoodsIconInfoDetail, the
 * nested type with per-item promotion values. Every field is a String. A key missing from the JSON
 * leaves its field null.
 */
package com.elvatro.saler.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ProductOderDetailBean {

    /**
     * Renaming the Java field does not affect the JSON mapping as long as this annotation stays.
     * Changing the annotation string changes which key is read and written.
     */
    @SerializedName("order_no")
    private String orderNo;

    @SerializedName("amount_html")
    private String amountHtml;
    /**
     * isHaveActive is a String, not a boolean. Gson stores a JSON true or false here as its text,
     * so callers compare strings.
     */
    @SerializedName("is_have_active")
    private String isHaveActive;
    @SerializedName("active_html")
    private String activeHtml;
    @SerializedName("have_active_tips")
    private String haveActiveTips;
    /**
     * Gson fills this from a JSON object: each property name becomes a map key, and each value
     * must be an array of objects shaped like GoodsIconInfoDetail.
     */
    @SerializedName("goods_icon_info")
    private Map<String, List<GoodsIconInfoDetail>> goodsIconInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmountHtml() {
        return amountHtml;
    }

    public void setAmountHtml(String amountHtml) {
        this.amountHtml = amountHtml;
    }

    public String getIsHaveActive() {
        return isHaveActive;
    }

    public void setIsHaveActive(String isHaveActive) {
        this.isHaveActive = isHaveActive;
    }

    public String getActiveHtml() {
        return activeHtml;
    }

    public void setActiveHtml(String activeHtml) {
        this.activeHtml = activeHtml;
    }

    public String getHaveActiveTips() {
        return haveActiveTips;
    }

    public void setHaveActiveTips(String haveActiveTips) {
        this.haveActiveTips = haveActiveTips;
    }

    /**
     * Returns the map object itself. Edits to it, or to the lists inside it, change this bean.
     */
    public Map<String, List<GoodsIconInfoDetail>> getGoodsIconInfo() {
        return goodsIconInfo;
    }

    public void setGoodsIconInfo(Map<String, List<GoodsIconInfoDetail>> goodsIconInfo) {
        this.goodsIconInfo = goodsIconInfo;
    }

    /**
     * Declared static so it can be created without an enclosing ProductOderDetailBean, which lets
     * Gson build each list element on its own.
     */
    public static class GoodsIconInfoDetail {

        @SerializedName("order_number")
        private String orderNumber;
        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("goods_sku")
        private String goodsSku;
        @SerializedName("goods_count")
        private String goodsCount;
        @SerializedName("promotion_type")
        private String promotionType;
        @SerializedName("promotion_status")
        private String promotionStatus;
        @SerializedName("promotion_name")
        private String promotionName;
        @SerializedName("promotion_id")
        private String promotionId;
        /**
         * actPrice, conditionValue, discountAmount and discountValue are all Strings. Gson keeps a
         * JSON number under these keys as its text, and callers must parse it before doing
         * arithmetic.
         */
        @SerializedName("act_price")
        private String actPrice;
        @SerializedName("condition_value")
        private String conditionValue;
        @SerializedName("discount_amount")
        private String discountAmount;
        @SerializedName("discount_value")
        private String discountValue;
        @SerializedName("active_txt")
        private String activeTxt;
        @SerializedName("image_valid")
        private String imageValid;
        @SerializedName("image_invalid")
        private String imageInvalid;
        /**
         * Reads the JSON key named just "value"; the Java field carries the same name.
         */
        @SerializedName("value")
        private String value;
        /**
         * Declared as a String despite its name. A JSON number under this key is stored as text,
         * not converted to int.
         */
        @SerializedName("reserved_field_int")
        private String reservedFieldInt;
        /**
         * osMainOrderNumber is read from its own key, separate from orderNumber; the two are never
         * filled from each other.
         */
        @SerializedName("os_main_order_number")
        private String osMainOrderNumber;

        /**
         * Accessors in this class are not in field order; each of the 18 fields has exactly one
         * getter and one setter.
         */
        public String getOsMainOrderNumber() {
            return osMainOrderNumber;
        }

        public void setOsMainOrderNumber(String osMainOrderNumber) {
            this.osMainOrderNumber = osMainOrderNumber;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsSku() {
            return goodsSku;
        }

        public void setGoodsSku(String goodsSku) {
            this.goodsSku = goodsSku;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public String getPromotionStatus() {
            return promotionStatus;
        }

        public void setPromotionStatus(String promotionStatus) {
            this.promotionStatus = promotionStatus;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }

        public String getActPrice() {
            return actPrice;
        }

        public void setActPrice(String actPrice) {
            this.actPrice = actPrice;
        }

        public String getConditionValue() {
            return conditionValue;
        }

        public void setConditionValue(String conditionValue) {
            this.conditionValue = conditionValue;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getDiscountValue() {
            return discountValue;
        }

        public void setDiscountValue(String discountValue) {
            this.discountValue = discountValue;
        }

        public String getActiveTxt() {
            return activeTxt;
        }

        public void setActiveTxt(String activeTxt) {
            this.activeTxt = activeTxt;
        }

        public String getImageValid() {
            return imageValid;
        }

        public void setImageValid(String imageValid) {
            this.imageValid = imageValid;
        }

        public String getImageInvalid() {
            return imageInvalid;
        }

        public void setImageInvalid(String imageInvalid) {
            this.imageInvalid = imageInvalid;
        }

        public String getReservedFieldInt() {
            return reservedFieldInt;
        }

        public void setReservedFieldInt(String reservedFieldInt) {
            this.reservedFieldInt = reservedFieldInt;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
