/*
 * Holds a count, title, post and a list of CustomerReportItem entries, plus a boolean type. type
 * is the only field with a setter.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class CustomerReport implements Serializable {
    private String count;
    private List<CustomerReportItem> list;
    private String post;
    private String title;
    /**
     * Defaults to false and can be flipped through setType; the getter is isType.
     */
    private boolean type;

    public String getCount() {
        return count;
    }

    public List<CustomerReportItem> getList() {
        return list;
    }

    public String getPost() {
        return post;
    }

    public String getTitle() {
        return title;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
