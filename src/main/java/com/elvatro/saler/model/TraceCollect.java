/*
 * Holds a collected record with picture references, company details and timestamps, all as
 * Strings. Most getters hand back the stored text. The picture-id getter and the three category
 * getters split their comma-separated text on every call, so callers get either one entry by index
 * or an array. The raw category text stays available through the _string getters, and that text
 * can be passed straight back to the matching setter.
 */
package com.elvatro.saler.model;

public class TraceCollect {

    private String id;
    private String smi_id;
    private String top_pic;
    /**
     * pic_ids keeps the whole comma-separated list and is split only when getPic_ids is called.
     */
    private String pic_ids;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSmi_id() {
        return smi_id;
    }

    public void setSmi_id(String smi_id) {
        this.smi_id = smi_id;
    }

    public String getTop_pic() {
        return top_pic;
    }

    public void setTop_pic(String top_pic) {
        this.top_pic = top_pic;
    }

    /**
     * Splits pic_ids again on every call and returns the entry at index, or an empty string when
     * the index falls outside the array. For "7,9", index 1 gives "9" and index 2 gives "".
     * Because String.split drops trailing empty entries, "7,9," also has only two entries.
     */
    public String getPic_ids(int index) {
        String[] ids = pic_ids.split(",");
        try {
            // An index out of range, including a negative one, throws
            // ArrayIndexOutOfBoundsException, which the catch turns into "".
            return ids[index];
        } catch (Exception e) {
            return "";
        }
    }

    public void setPic_ids(String pic_ids) {
        this.pic_ids = pic_ids;
    }


    // 公司信息
    private String store_year;
    private String store_type;
    private String store_nature;
    private String store_year_gmv;
    private String order_money_year;
    private String external_factory_year;
    private String order_channel;
    private String delivery_method;
    private String customer_groups;
    private String business_category;
    private String need_category;
    private String bd_id;
    private String difference;

    public String getStore_year() {
        return store_year;
    }

    public void setStore_year(String store_year) {
        this.store_year = store_year;
    }

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public String getStore_nature() {
        return store_nature;
    }

    public void setStore_nature(String store_nature) {
        this.store_nature = store_nature;
    }

    public String getStore_year_gmv() {
        return store_year_gmv;
    }

    public void setStore_year_gmv(String store_year_gmv) {
        this.store_year_gmv = store_year_gmv;
    }

    public String getOrder_money_year() {
        return order_money_year;
    }

    public void setOrder_money_year(String order_money_year) {
        this.order_money_year = order_money_year;
    }

    public String getExternal_factory_year() {
        return external_factory_year;
    }

    public void setExternal_factory_year(String external_factory_year) {
        this.external_factory_year = external_factory_year;
    }

    public String getOrder_channel() {
        return order_channel;
    }

    public void setOrder_channel(String order_channel) {
        this.order_channel = order_channel;
    }

    public String getDelivery_method() {
        return delivery_method;
    }

    public void setDelivery_method(String delivery_method) {
        this.delivery_method = delivery_method;
    }

    public String getCustomer_groups_string() {
        return customer_groups;
    }

    /**
     * Builds a new array from customer_groups on each call, so changing the array does not change
     * the stored text. "a,,b" gives three entries, the middle one empty.
     */
    public String[] getCustomer_groups() {
        return customer_groups.split(",");
    }

    public void setCustomer_groups(String customer_groups) {
        this.customer_groups = customer_groups;
    }

    public String getBusiness_category_string() {
        return business_category;
    }

    /**
     * Splits business_category the same way as customer_groups; getBusiness_category_string gives
     * the unsplit text.
     */
    public String[] getBusiness_category() {
        return business_category.split(",");
    }

    public void setBusiness_category(String business_category) {
        this.business_category = business_category;
    }

    public String getNeed_category_string() {
        return need_category;
    }

    /**
     * Splits need_category on commas as the other category getters do.
     */
    public String[] getNeed_category() {
        return need_category.split(",");
    }

    public void setNeed_category(String need_category) {
        this.need_category = need_category;
    }

    public String getBd_id() {
        return bd_id;
    }

    public void setBd_id(String bd_id) {
        this.bd_id = bd_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * type, created_at and updated_at are declared after their accessors; in Java that order has
     * no effect on behaviour.
     */
    private String type;
    private String created_at;
    private String updated_at;
}
