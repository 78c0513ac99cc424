/*
 * Holds report values time, gmv and user_count as Strings. getTime returns the stored time passed
 * through DateUtil.MonthChange on every call, so getTime and the value given to setTime can
 * differ.
 */
package com.elvatro.saler.model;

import com.elvatro.saler.utils.DateUtil;

public class ProductDetailReport {

    private String time;
    private String gmv;
    private String user_count;

    public String getTime() {
        return DateUtil.MonthChange(time);
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGmv() {
        return gmv;
    }

    public void setGmv(String gmv) {
        this.gmv = gmv;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }
}
