/*
 * Holds a key, a value and a boolean ischeck; only ischeck can be changed.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class DBData implements Serializable {
    private String key;
    private String value;
    /**
     * Defaults to false and is toggled through setIscheck. Any holder of the same instance sees
     * the change.
     */
    private boolean ischeck;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
