/*
 * Read-only pair of a mobile string and a name string.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class Driver implements Serializable {
    private String mobile;
    private String name;

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
