/*
 * Holds one plan's figures with its nested audit entries, origin point, tips, comments and list of
 * stores, as a mutable bean with no logic beyond storing and returning values. Callers fill it
 * through the setters and read it back through the getters. No method checks, converts or derives
 * anything, so every numeric-looking value stays a String that callers must parse themselves.
 * Nested lists and objects are held by reference in both directions, so a list passed to a setter
 * or taken from a getter is the very object this instance keeps. Fields start as null except
 * health_index and the two Boolean flags in StoreListBean.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

/**
 * A whole plan cannot be written by Java serialization, because this class does not implement
 * Serializable and ObjectOutputStream.writeObject on it throws NotSerializableException. A single
 * StoreListBean taken from store_list can still be written on its own.
 */
public class SalerPlanDetail {
    /**
     * Each StoreListBean has a field of the same name. Nothing here copies this value into the
     * store entries or checks that they match, so a caller moving stores between plans must update
     * both.
     */
    private String checkin_plan_id;
    private String sale_user_id;
    /**
     * Counts are Strings. Integer.parseInt is needed before arithmetic, and it throws
     * NumberFormatException for null or for text that is not a whole number, such as "3.0".
     */
    private String checkin_store_count;
    private String add_store_num_tar;
    /**
     * Targets and their rates sit side by side: this one with gmv_completion_rate, and
     * add_store_num_tar with add_store_num_rate. No method computes a rate from a target, so
     * setting one leaves its partner unchanged.
     */
    private String gmv_tar;
    private String avg_checkin_duration;
    private String plan_consistence;
    private String add_store_num_rate;
    private String gmv_completion_rate;
    /**
     * Kept apart from audit_record. Setting the status neither reads nor adds to the record list,
     * so the two agree only if the caller sets both.
     */
    private String audit_status;
    private List<AuditBean> audit_record;
    /**
     * Starts as "0", so a fresh instance returns that text instead of null. setHealth_index(null)
     * replaces it, after which the getter returns null like the other fields.
     */
    private String health_index = "0";
    private String re_purchase_old_customer_count;
    private String re_purchase_new_customer_count;
    private String pure_new_customer_count;
    private String public_sea_customer_count;
    private String estimate_total_duration;
    private String estimate_total_mileage;
    private String store_avg_distance;
    private String checkin_completion_rate;
    /**
     * A String rather than a boolean, so callers test it by comparing text with equals rather than
     * using it directly in an if. A fresh instance holds null.
     */
    private String can_edit;
    private OriginDataBean origin_data;
    private List<TipsBean> tips;
    /**
     * Null until setStore_list is called, so iterating getStore_list() on a fresh plan throws
     * NullPointerException, while an empty list iterates zero times.
     */
    private List<StoreListBean> store_list;
    /**
     * Same element type as tips, so both lists share TipsBean's three fields. An entry whose only
     * set field is content returns null from getNew_customer and getShould_new_store_count.
     */
    private List<TipsBean> comment;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this plan. It is null until setAudit_record is called.
     */
    public List<AuditBean> getAudit_record() {
        return audit_record;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    /**
     * Keeps the caller's list object rather than copying it, so later changes the caller makes to
     * that list show up through getAudit_record.
     */
    public void setAudit_record(List<AuditBean> audit_record) {
        this.audit_record = audit_record;
    }

    public String getGmv_completion_rate() {
        return gmv_completion_rate;
    }

    public void setGmv_completion_rate(String gmv_completion_rate) {
        this.gmv_completion_rate = gmv_completion_rate;
    }

    public String getAdd_store_num_rate() {
        return add_store_num_rate;
    }

    public void setAdd_store_num_rate(String add_store_num_rate) {
        this.add_store_num_rate = add_store_num_rate;
    }

    public String getPlan_consistence() {
        return plan_consistence;
    }

    public void setPlan_consistence(String plan_consistence) {
        this.plan_consistence = plan_consistence;
    }

    public String getAvg_checkin_duration() {
        return avg_checkin_duration;
    }

    public void setAvg_checkin_duration(String avg_checkin_duration) {
        this.avg_checkin_duration = avg_checkin_duration;
    }

    public String getGmv_tar() {
        return gmv_tar;
    }

    public void setGmv_tar(String gmv_tar) {
        this.gmv_tar = gmv_tar;
    }

    public String getAdd_store_num_tar() {
        return add_store_num_tar;
    }

    public void setAdd_store_num_tar(String add_store_num_tar) {
        this.add_store_num_tar = add_store_num_tar;
    }

    public String getCheckin_store_count() {
        return checkin_store_count;
    }

    public void setCheckin_store_count(String checkin_store_count) {
        this.checkin_store_count = checkin_store_count;
    }

    public String getSale_user_id() {
        return sale_user_id;
    }

    public void setSale_user_id(String sale_user_id) {
        this.sale_user_id = sale_user_id;
    }

    public String getCheckin_plan_id() {
        return checkin_plan_id;
    }

    public void setCheckin_plan_id(String checkin_plan_id) {
        this.checkin_plan_id = checkin_plan_id;
    }

    public String getHealth_index() {
        return health_index;
    }

    public void setHealth_index(String health_index) {
        this.health_index = health_index;
    }

    public String getRe_purchase_old_customer_count() {
        return re_purchase_old_customer_count;
    }

    public void setRe_purchase_old_customer_count(String re_purchase_old_customer_count) {
        this.re_purchase_old_customer_count = re_purchase_old_customer_count;
    }

    public String getRe_purchase_new_customer_count() {
        return re_purchase_new_customer_count;
    }

    public void setRe_purchase_new_customer_count(String re_purchase_new_customer_count) {
        this.re_purchase_new_customer_count = re_purchase_new_customer_count;
    }

    public String getPure_new_customer_count() {
        return pure_new_customer_count;
    }

    public void setPure_new_customer_count(String pure_new_customer_count) {
        this.pure_new_customer_count = pure_new_customer_count;
    }

    public String getPublic_sea_customer_count() {
        return public_sea_customer_count;
    }

    public void setPublic_sea_customer_count(String public_sea_customer_count) {
        this.public_sea_customer_count = public_sea_customer_count;
    }

    public String getEstimate_total_duration() {
        return estimate_total_duration;
    }

    public void setEstimate_total_duration(String estimate_total_duration) {
        this.estimate_total_duration = estimate_total_duration;
    }

    public String getEstimate_total_mileage() {
        return estimate_total_mileage;
    }

    public void setEstimate_total_mileage(String estimate_total_mileage) {
        this.estimate_total_mileage = estimate_total_mileage;
    }

    public String getStore_avg_distance() {
        return store_avg_distance;
    }

    public void setStore_avg_distance(String store_avg_distance) {
        this.store_avg_distance = store_avg_distance;
    }

    public String getCheckin_completion_rate() {
        return checkin_completion_rate;
    }

    public void setCheckin_completion_rate(String checkin_completion_rate) {
        this.checkin_completion_rate = checkin_completion_rate;
    }

    public List<TipsBean> getComment() {
        return comment;
    }

    public void setComment(List<TipsBean> comment) {
        this.comment = comment;
    }

    public String getCan_edit() {
        return can_edit;
    }

    public void setCan_edit(String can_edit) {
        this.can_edit = can_edit;
    }

    public OriginDataBean getOrigin_data() {
        return origin_data;
    }

    public void setOrigin_data(OriginDataBean origin_data) {
        this.origin_data = origin_data;
    }

    public List<TipsBean> getTips() {
        return tips;
    }

    public void setTips(List<TipsBean> tips) {
        this.tips = tips;
    }

    /**
     * Returns the live list, so sorting it in place, for example by path_sort, reorders this
     * plan's stores for every holder of the same object.
     */
    public List<StoreListBean> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<StoreListBean> store_list) {
        this.store_list = store_list;
    }

    /**
     * One audit_record entry, pairing its content with created_at, both kept as unparsed Strings.
     */
    public static class AuditBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        private String created_at;

    }

    /**
     * The plan's single origin point, with address text plus coordinates as Strings.
     * Double.parseDouble("31.2") style conversion, giving 31.2, is needed before any distance
     * arithmetic.
     */
    public static class OriginDataBean {
        private String address;
        private String spacing_distance;
        private String lng;
        private String lat;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSpacing_distance() {
            return spacing_distance;
        }

        public void setSpacing_distance(String spacing_distance) {
            this.spacing_distance = spacing_distance;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }

    /**
     * A plain holder with no equals or hashCode override, so two entries with identical text are
     * still different objects to List.contains or a Set.
     */
    public static class TipsBean {
        private String content;
        private String new_customer;
        private String should_new_store_count;

        public String getNew_customer() {
            return new_customer;
        }

        public void setNew_customer(String new_customer) {
            this.new_customer = new_customer;
        }

        public String getShould_new_store_count() {
            return should_new_store_count;
        }

        public void setShould_new_store_count(String should_new_store_count) {
            this.should_new_store_count = should_new_store_count;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Implements Serializable and holds only String and Boolean fields, so ObjectOutputStream can
     * write an entry's whole state, the two flags included. Being a static nested class, it keeps
     * no reference to the outer plan, so writing an entry does not reach it.
     */
    public static class StoreListBean implements Serializable {
        private String checkin_plan_id;
        private String id;
        private String smi_id;
        private String store_name;
        private String consignee;
        private String address;
        private String order_last;
        private String spacing_distance;
        private String name;
        private String checkin_status;
        private String lng;
        private String lat;
        /**
         * Text, so sorting entries by this value with String.compareTo puts "10" before "2".
         * Comparing Integer.parseInt results instead gives the order 2, 10.
         */
        private String path_sort;
        private String customer_type;
        private String actual_checkin_time;
        private String checkin_count;
        private String is_can_choice;
        private String user_id;
        private String checkin_purpose;
        private String comment;
        /**
         * Held apart from checkin_count. No method relates the two, so each must be set on its
         * own.
         */
        private String check_count;
        /**
         * Stored alongside spacing_distance. Neither is computed from lng and lat here, so after a
         * store's coordinates change, both may be out of date until set again.
         */
        private String distance;
        private String level;

        /**
         * Because the accessor pair is named getSetMuDi/setSetMuDi, JavaBeans introspection
         * reports a property named setMuDi.
         */
        public Boolean getSetMuDi() {
            return setMuDi;
        }

        public void setSetMuDi(Boolean setMuDi) {
            this.setMuDi = setMuDi;
        }

        /**
         * Starts false, but the setter accepts null. Unboxing a null result, as in if
         * (entry.getSetMuDi()), throws NullPointerException, and the same holds for isChecked
         * below.
         */
        private Boolean setMuDi = false;

        /**
         * Reads isChecked. Because the accessor pair is getChecked/setChecked, introspection sees
         * a property named checked rather than isChecked.
         */
        public Boolean getChecked() {
            return isChecked;
        }

        public void setChecked(Boolean checked) {
            isChecked = checked;
        }

        private Boolean isChecked = false;

        public String getActual_checkin_time() {
            return actual_checkin_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setActual_checkin_time(String actual_checkin_time) {
            this.actual_checkin_time = actual_checkin_time;
        }

        public String getCheckin_count() {
            return checkin_count;
        }

        public void setCheckin_count(String checkin_count) {
            this.checkin_count = checkin_count;
        }

        public String getIs_can_choice() {
            return is_can_choice;
        }

        public void setIs_can_choice(String is_can_choice) {
            this.is_can_choice = is_can_choice;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCheckin_purpose() {
            return checkin_purpose;
        }

        public void setCheckin_purpose(String checkin_purpose) {
            this.checkin_purpose = checkin_purpose;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCheck_count() {
            return check_count;
        }

        public void setCheck_count(String check_count) {
            this.check_count = check_count;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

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

        public String getCheckin_plan_id() {
            return checkin_plan_id;
        }

        public void setCheckin_plan_id(String checkin_plan_id) {
            this.checkin_plan_id = checkin_plan_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getOrder_last() {
            return order_last;
        }

        public void setOrder_last(String order_last) {
            this.order_last = order_last;
        }

        public String getSpacing_distance() {
            return spacing_distance;
        }

        public void setSpacing_distance(String spacing_distance) {
            this.spacing_distance = spacing_distance;
        }

        public String getCheckin_status() {
            return checkin_status;
        }

        public void setCheckin_status(String checkin_status) {
            this.checkin_status = checkin_status;
        }

        /**
         * Longitude and latitude are separate Strings. Parsing either one when it is null makes
         * Double.parseDouble throw NullPointerException, and setting only one leaves the point
         * half updated.
         */
        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getPath_sort() {
            return path_sort;
        }

        public void setPath_sort(String path_sort) {
            this.path_sort = path_sort;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public void setCustomer_type(String customer_type) {
            this.customer_type = customer_type;
        }
    }
}
