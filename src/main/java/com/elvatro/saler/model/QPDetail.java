/*
 * Carries one detail record as flat String fields: people and ids, two coordinate pairs, several
 * time fields, text notes and a group of is_ flags, each with a plain getter and setter. No method
 * reads another field, converts a value or checks one, so every value comes back exactly as
 * stored, or null when unset. QianDaoDetail has the same fields plus three more, but the two are
 * unrelated types, so one can't be passed where the other is expected.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class QPDetail implements Serializable{
    /**
     * address and distance are plain text. distance is not computed from the lat and lng fields
     * below, so it stays whatever was last set.
     */
    private String address;
    private String distance;
    /**
     * end_time, max_time, time_str, create_time, created_at and updated_at are all separate
     * Strings. Nothing keeps them consistent, in order, or in one format.
     */
    private String end_time;
    private String name;
    /**
     * id is a String, so comparing two records needs equals rather than ==, and a null id must be
     * checked before that.
     */
    private String id;
    /**
     * bd_user_name and bd_user_id are independent fields, and setting one never updates the other.
     * The same holds for sale_user_name and sale_user_id.
     */
    private String bd_user_name;
    private String time_str;
    private String remark;
    /**
     * objective here and objective_str further down are stored separately, so changing one leaves
     * the other as it was. progress and progress_str work the same way.
     */
    private String objective;
    private String bd_analysis;
    private String bd_plan;
    private String smi_id;
    /**
     * is_update and the other is_ fields (is_effect, is_kp, is_sk, is_sample, is_pay) are Strings,
     * not booleans. Any test of them has to compare text and handle null.
     */
    private String is_update;
    private String sale_user_id;
    private String channel_names;
    private String custom_name;
    /**
     * custom_mobile and mobile are two different fields. Neither one is validated or formatted
     * when set.
     */
    private String custom_mobile;
    private String bd_user_id;
    private String true_name;
    private String status;
    private String max_time;
    private String max_difference;
    /**
     * checkin_id, kp_id and smi_id are only stored here. Nothing in this class looks them up or
     * checks that they match another record.
     */
    private String checkin_id;
    private String result;
    private String consignee;
    private String mobile;
    private String next_plan;
    private String kp_id;
    private String type;
    /**
     * The coordinates are Strings, so they must be parsed before any distance math. lat/lng and
     * lat2/lng2 form two separate pairs, and nothing links one pair to the other.
     */
    private String lat;
    private String lng;
    private String lat2;
    private String lng2;
    private String is_effect;
    private String create_time;
    private String sale_user_name;
    private String objective_str;
    private String progress_str;
    private String created_at;
    private String progress;
    /**
     * plan, bd_plan and next_plan are three distinct fields, and writing one leaves the other two
     * unchanged.
     */
    private String plan;
    private String is_kp;
    private String updated_at;
    /**
     * bright_spot and scotoma are free text, returned exactly as set.
     */
    private String bright_spot;
    private String scotoma;
    private String is_sk;
    private String is_sample;
    private String is_pay;

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    /**
     * Returns the flag text as stored, which is null when the setter was never called.
     */
    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public String getIs_sample() {
        return is_sample;
    }

    public void setIs_sample(String is_sample) {
        this.is_sample = is_sample;
    }

    public String getIs_sk() {
        return is_sk;
    }

    public void setIs_sk(String is_sk) {
        this.is_sk = is_sk;
    }

    public String getBright_spot() {
        return bright_spot;
    }

    public void setBright_spot(String bright_spot) {
        this.bright_spot = bright_spot;
    }

    public String getScotoma() {
        return scotoma;
    }

    public void setScotoma(String scotoma) {
        this.scotoma = scotoma;
    }

    public String getIs_kp() {
        return is_kp;
    }

    public void setIs_kp(String is_kp) {
        this.is_kp = is_kp;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    /**
     * Returns the latitude text unparsed, so a blank or non-numeric value reaches the caller
     * unchanged.
     */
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

    public String getLat2() {
        return lat2;
    }

    public void setLat2(String lat2) {
        this.lat2 = lat2;
    }

    public String getLng2() {
        return lng2;
    }

    public void setLng2(String lng2) {
        this.lng2 = lng2;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public String getTime_str() {
        return time_str;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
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

    public String getNext_plan() {
        return next_plan;
    }

    public void setNext_plan(String next_plan) {
        this.next_plan = next_plan;
    }

    /**
     * Returns the id String as set. Records without an id return null here.
     */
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

    public String getBd_user_name() {
        return bd_user_name;
    }

    public void setBd_user_name(String bd_user_name) {
        this.bd_user_name = bd_user_name;
    }

    public String getObjective() {
        return objective;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public String getBd_analysis() {
        return bd_analysis;
    }

    public void setBd_analysis(String bd_analysis) {
        this.bd_analysis = bd_analysis;
    }

    public String getBd_plan() {
        return bd_plan;
    }

    public void setBd_plan(String bd_plan) {
        this.bd_plan = bd_plan;
    }

    public String getSmi_id() {
        return smi_id;
    }

    public void setSmi_id(String smi_id) {
        this.smi_id = smi_id;
    }

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public String getSale_user_id() {
        return sale_user_id;
    }

    public void setSale_user_id(String sale_user_id) {
        this.sale_user_id = sale_user_id;
    }

    public String getChannel_names() {
        return channel_names;
    }

    public void setChannel_names(String channel_names) {
        this.channel_names = channel_names;
    }

    public String getCustom_name() {
        return custom_name;
    }

    public void setCustom_name(String custom_name) {
        this.custom_name = custom_name;
    }

    public String getCustom_mobile() {
        return custom_mobile;
    }

    public void setCustom_mobile(String custom_mobile) {
        this.custom_mobile = custom_mobile;
    }

    public String getBd_user_id() {
        return bd_user_id;
    }

    public void setBd_user_id(String bd_user_id) {
        this.bd_user_id = bd_user_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * max_time is independent of end_time, and nothing checks that one is later than the other.
     */
    public String getMax_time() {
        return max_time;
    }

    public void setMax_time(String max_time) {
        this.max_time = max_time;
    }

    public String getCheckin_id() {
        return checkin_id;
    }

    public void setCheckin_id(String checkin_id) {
        this.checkin_id = checkin_id;
    }

    public String getKp_id() {
        return kp_id;
    }

    public void setKp_id(String kp_id) {
        this.kp_id = kp_id;
    }

    public String getObjective_str() {
        return objective_str;
    }

    public void setObjective_str(String objective_str) {
        this.objective_str = objective_str;
    }

    public String getProgress_str() {
        return progress_str;
    }

    public void setProgress_str(String progress_str) {
        this.progress_str = progress_str;
    }

    public String getSale_user_name() {
        return sale_user_name;
    }

    public void setSale_user_name(String sale_user_name) {
        this.sale_user_name = sale_user_name;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getIs_effect() {
        return is_effect;
    }

    public void setIs_effect(String is_effect) {
        this.is_effect = is_effect;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * max_difference is returned as text, so any numeric use needs parsing first.
     */
    public String getMax_difference() {
        return max_difference;
    }

    public void setMax_difference(String max_difference) {
        this.max_difference = max_difference;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Like every setter here, it overwrites without checks, so passing null clears the stored
     * value.
     */
    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
