/*
 * Holds one record as a mutable bean of Strings, each written by its setter and returned unchanged
 * by its getter, with no validation or derived values. Coordinates, flags such as is_pay and
 * is_sample, and created_at are all text, so any parsing falls to callers. Every field starts as
 * null until it is set.
 */
package com.elvatro.saler.model;

public class PeiFangDetail {
    private String id;
    private String bd_user_id;
    private String type;
    private String bright_spot;
    private String scotoma;
    /**
     * The is_ flags are text rather than booleans, so any string is accepted and callers decide
     * which values count as set.
     */
    private String is_sk;
    private String is_sample;
    private String is_pay;
    private String plan;
    private String smi_id;
    /**
     * lat2 and lng2 are separate strings, so one can be set without the other, and neither is
     * checked for numeric form or range.
     */
    private String lat2;
    private String lng2;
    private String created_at;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBd_user_id() {
        return bd_user_id;
    }

    public void setBd_user_id(String bd_user_id) {
        this.bd_user_id = bd_user_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getIs_sk() {
        return is_sk;
    }

    public void setIs_sk(String is_sk) {
        this.is_sk = is_sk;
    }

    public String getIs_sample() {
        return is_sample;
    }

    public void setIs_sample(String is_sample) {
        this.is_sample = is_sample;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getSmi_id() {
        return smi_id;
    }

    public void setSmi_id(String smi_id) {
        this.smi_id = smi_id;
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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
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

    /**
     * address, time_str and bd_user_name sit after the earlier accessors, which has no effect on
     * behaviour, and they start null like the rest.
     */
    private String address;
    private String time_str;
    public String getTime_str() {
        return time_str;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }
    /**
     * bd_user_name is stored apart from bd_user_id, and setting one never fills in the other.
     */
    private String bd_user_name;
    public String getBd_user_name() {
        return bd_user_name;
    }

    public void setBd_user_name(String bd_user_name) {
        this.bd_user_name = bd_user_name;
    }

}
