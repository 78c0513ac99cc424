/*
 * Read-only record of five String fields.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class AfterSaleType implements Serializable {
    /**
     * i_enable is text rather than a boolean, so any on/off check has to compare strings and allow
     * for null.
     */
    private String i_enable;
    private String key;
    private String name;
    private String reason;
    private String repair_type;

    public String getI_enable() {
        return i_enable;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }

    public String getRepair_type() {
        return repair_type;
    }
}
