/*
 * Read-only record of seven String fields for one list entry.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class InventoryStoreListModel implements Serializable {
    private String address;
    private String bd_name;
    private String group_name;
    private String id;
    private String name;
    /**
     * status is text, so any branching on it compares strings.
     */
    private String status;
    private String updated_at;

    public String getAddress() {
        return address;
    }

    public String getBd_name() {
        return bd_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
