/*
 * Sales summary with a list of Volume entries and new_user, target and use_distribution strings;
 * target is the only field that has a setter, so it is the only one this class lets callers
 * change.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class SaleVolume implements Serializable {
    private List<Volume> list;
    private String new_user;
    private String target;
    private String use_distribution;

    public List<Volume> getList() {
        return list;
    }

    public String getNew_user() {
        return new_user;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getUse_distribution() {
        return use_distribution;
    }
}
