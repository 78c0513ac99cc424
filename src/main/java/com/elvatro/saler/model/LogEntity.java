/*
 * Read-only record of three String fields: content, created and remark.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class LogEntity implements Serializable {
    private String content;
    private String created;
    private String remark;

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public String getRemark() {
        return remark;
    }
}
