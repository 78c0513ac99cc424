/*
 * Read-only record of five String fields.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class LogModel implements Serializable {
    private String created_at;
    private String reason;
    /**
     * status and user_type are text, so any branching on them compares strings.
     */
    private String status;
    private String user_name;
    private String user_type;

    public String getCreated_at() {
        return created_at;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_type() {
        return user_type;
    }
}
