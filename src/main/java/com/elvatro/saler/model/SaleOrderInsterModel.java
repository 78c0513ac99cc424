/*
 * Read-only Serializable order record: 22 String fields cover approval, area and city, brand,
 * consignee and mobile, money and pay time, reason, remark, shop count, name and price, SKU code
 * and type, and list holds ListBean status entries. No field has a setter, and values that look
 * numeric stay as text.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class SaleOrderInsterModel implements Serializable {
    private String approval_no;
    private String approve_reason;
    private String area_name;
    private String as_no;
    private String as_time;
    private String brand_name;
    private String city_name;
    private String consignee;
    private String content;
    private String created_at;
    /**
     * is_currency is a String, not a boolean, so callers compare text values rather than test a
     * flag.
     */
    private String is_currency;
    private String level;
    /**
     * Null when absent; the getter returns this same list, so edits by a caller change this
     * object.
     */
    private List<ListBean> list;
    private String mobile;
    /**
     * money, shop_count and shop_price are kept as text; parsing them can fail on null or
     * non-numeric values.
     */
    private String money;
    private String pay_time;
    private String reason_type;
    private String remark;
    private String shop_count;
    private String shop_name;
    private String shop_price;
    private String sku_code;
    private String type;

    public String getApproval_no() {
        return approval_no;
    }

    public String getApprove_reason() {
        return approve_reason;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAs_no() {
        return as_no;
    }

    public String getAs_time() {
        return as_time;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getIs_currency() {
        return is_currency;
    }

    public String getLevel() {
        return level;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getReason_type() {
        return reason_type;
    }

    public String getRemark() {
        return remark;
    }

    public String getShop_count() {
        return shop_count;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getSku_code() {
        return sku_code;
    }

    public String getType() {
        return type;
    }

    /**
     * One status entry with remark, sale_user_name, status and updated_at; because it is static,
     * it holds no reference to the enclosing order.
     */
    public static class ListBean implements Serializable {
        private String remark;
        private String sale_user_name;
        private String status;
        private String updated_at;

        public String getRemark() {
            return remark;
        }

        public String getSale_user_name() {
            return sale_user_name;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }
}
