/*
 * Serializable id and value pair, both read-only strings with no setters in this class.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class ReasonData implements Serializable {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
