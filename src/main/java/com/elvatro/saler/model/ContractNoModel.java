/*
 * Holds a single read-only string, str.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class ContractNoModel implements Serializable {
    private String str;

    public String getStr() {
        return str;
    }
}
