/*
 * Read-only id and name pair, both strings, and nothing in this class sets them.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class SelectData implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
