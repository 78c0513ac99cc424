/*
 * Read-only pair of String fields; is_update is text, not a boolean.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class AppUpdate implements Serializable {
    private String app_name;
    private String is_update;

    public String getApp_name() {
        return app_name;
    }

    public String getIs_update() {
        return is_update;
    }
}
