/*
 * Read-only summary row with bd_name, brand name, creation time, group name, id and user_ids, all
 * strings without setters.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class RuleAreaList implements Serializable {
    private String bd_name;
    private String brand_name;
    private String created_at;
    private String group_name;
    private String id;
    /**
     * user_ids is one String, not a list, so this class neither splits nor counts it.
     */
    private String user_ids;

    public String getBd_name() {
        return bd_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getId() {
        return id;
    }

    public String getUser_ids() {
        return user_ids;
    }
}
