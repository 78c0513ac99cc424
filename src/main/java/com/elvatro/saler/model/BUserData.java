/*
 * Holds read-only strings for one entry plus is_selected, the only field with a setter.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class BUserData implements Serializable {
    private String address;
    private String consignee;
    private String mobile;
    private String smi_id;
    private String store_name;
    /**
     * Defaults to false. The flag lives on the instance, so every holder of the same object sees a
     * change made through setIs_selected.
     */
    private boolean is_selected;

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSmi_id() {
        return smi_id;
    }

    public String getStore_name() {
        return store_name;
    }

    /**
     * The getter's name, isIs_selected, follows the field name literally.
     */
    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
