/*
 * Week entry with beginDate, endDate and weekText strings; the class declares setters but no
 * getters, and it does not check the begin date against the end date.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class WeekItem implements Serializable {
    private String beginDate;
    private String endDate;
    private String weekText;

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setWeekText(String weekText) {
        this.weekText = weekText;
    }
}
