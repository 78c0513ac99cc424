/*
 * A per-person row holding a name, a list of level strings and a sum as text. The setter stores
 * the list reference itself and the getter returns that same reference, so edits through
 * getLevel_str change this object's list.
 */
package com.elvatro.saler.model;

import java.util.List;

public class CustomerManage {

    private String true_name;

    private List<String> level_str;
    private String sum;

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public List<String> getLevel_str() {
        return level_str;
    }

    public void setLevel_str(List<String> level_str) {
        this.level_str = level_str;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
