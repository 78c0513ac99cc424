/*
 * Read-only record of nine String fields for one report entry.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class CustomerReportItem implements Serializable {
    private String level;
    private String name;
    private String nature;
    private String order_count;
    private String order_last;
    private String order_money;
    private String smi_id;
    private String true_name;
    /**
     * Here type is a String, whereas CustomerReport.type is a boolean, so the two cannot be
     * compared directly.
     */
    private String type;

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getNature() {
        return nature;
    }

    public String getOrder_count() {
        return order_count;
    }

    public String getOrder_last() {
        return order_last;
    }

    public String getOrder_money() {
        return order_money;
    }

    public String getSmi_id() {
        return smi_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getType() {
        return type;
    }
}
