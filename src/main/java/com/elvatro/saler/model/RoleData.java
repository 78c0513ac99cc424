/*
 * Read-only Serializable holder of group id, token and user id strings, with no setters or
 * constructor.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class RoleData implements Serializable {
    private String group_id;
    private String token;
    private String user_id;

    public String getGroup_id() {
        return group_id;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }
}
