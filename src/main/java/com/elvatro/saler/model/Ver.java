/*
 * Serializable holder of a single ver string, exposed only by a getter.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class Ver implements Serializable {
    private String ver;

    public String getVer() {
        return ver;
    }
}
