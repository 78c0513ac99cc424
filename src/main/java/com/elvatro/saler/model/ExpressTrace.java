/*
 * Read-only pair of a content string and a time string.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class ExpressTrace implements Serializable {
    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
