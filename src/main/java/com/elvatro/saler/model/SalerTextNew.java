/*
 * Read-only Serializable name and user id pair, with no setters or constructor.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class SalerTextNew implements Serializable {
    private String name;
    private String user_id;

    public String getName() {
        return name;
    }

    public String getUser_id() {
        return user_id;
    }
}
