/*
 * Holds bd_name and count as strings; count is text and is never checked against the size of any
 * list.
 */
package com.elvatro.saler.model;

public class PeiFangTitle {
    private String bd_name;
    private String count;

    public String getBd_name() {
        return bd_name;
    }

    public void setBd_name(String bd_name) {
        this.bd_name = bd_name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
