/*
 * Holds one rule entry that links a bd id and name with a brand id and name, plus a status and a
 * pass time, all as Strings.
 */
package com.elvatro.saler.model;

public class RuleProductListModel {

    /**
     * bd_id : 1
     * status : true
     * brand_id : 91
     * brand_name : 雪菲力
     */

    private String pass_time;
    private String bd_id;
    /**
     * status holds the text true in the sample rather than a boolean, so a check has to compare
     * strings, for example "true".equals(getStatus()).
     */
    private String status;
    private String brand_id;
    /**
     * bd_name, like pass_time, does not appear in the sample and stays null until set.
     */
    private String bd_name;
    private String brand_name;

    public String getPass_time() {
        return pass_time;
    }

    public void setPass_time(String pass_time) {
        this.pass_time = pass_time;
    }

    public String getBd_id() {
        return bd_id;
    }

    public void setBd_id(String bd_id) {
        this.bd_id = bd_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBd_name() {
        return bd_name;
    }

    public void setBd_name(String bd_name) {
        this.bd_name = bd_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }
}
