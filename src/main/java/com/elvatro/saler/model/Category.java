/*
 * Read-only record of three String fields, c_name, id and name.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class Category implements Serializable {
    private String c_name;
    private String id;
    private String name;

    public String getC_name() {
        return c_name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
