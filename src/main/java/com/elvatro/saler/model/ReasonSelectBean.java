/*
 * Mutable reason entry with an id, a reason name and a checked flag; every field has both a getter
 * and a setter.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class ReasonSelectBean implements Serializable {
    private String id;
    private String reasonName;
    /**
     * Defaults to false, so a new bean starts unchecked.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
