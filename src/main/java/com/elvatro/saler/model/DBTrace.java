/*
 * Wraps one string id, smi_id, with a getter and setter.
 */
package com.elvatro.saler.model;

public class DBTrace {
    private String smi_id;

    public String getSmi_id() {
        return smi_id;
    }

    public void setSmi_id(String smi_id) {
        this.smi_id = smi_id;
    }

}
