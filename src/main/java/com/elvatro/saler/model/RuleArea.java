/*
 * Read-only Serializable record with address, brand and category text, consignee, creation, start
 * and end dates, id, mobile, name, a picture list, a reject reason, a true name and a user id.
 * Every field except pics is a String, and none has a setter.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class RuleArea implements Serializable {
    private String address;
    private String brand_str;
    private String category_str;
    private String consignee;
    private String created;
    /**
     * end_date and start_date are plain strings; nothing here checks that the start comes before
     * the end.
     */
    private String end_date;
    private String id;
    private String mobile;
    private String name;
    /**
     * The getter returns this same list, so a caller's changes show in this object; it is null
     * when absent.
     */
    private List<String> pics;
    private String reject_reson;
    private String start_date;
    private String true_name;
    private String user_id;

    public String getAddress() {
        return address;
    }

    public String getBrand_str() {
        return brand_str;
    }

    public String getCategory_str() {
        return category_str;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCreated() {
        return created;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getReject_reson() {
        return reject_reson;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getUser_id() {
        return user_id;
    }
}
