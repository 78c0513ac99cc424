/*
 * Read-only log entry holding content, created, mname_true and remark as strings; created is kept
 * as text, so no date parsing or ordering happens here.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class Remarklog implements Serializable {
    private String content;
    private String created;
    private String mname_true;
    private String remark;

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public String getMname_true() {
        return mname_true;
    }

    public String getRemark() {
        return remark;
    }
}
