/*
 * Read-only log entry with action, create_at, name, remark, smi_id and true_name strings.
 * create_at is text, so this class neither parses entries by time nor orders them.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class StoreLog implements Serializable {
    private String action;
    private String create_at;
    private String name;
    private String remark;
    private String smi_id;
    private String true_name;

    public String getAction() {
        return action;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getSmi_id() {
        return smi_id;
    }

    public String getTrue_name() {
        return true_name;
    }
}
