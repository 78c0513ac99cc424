/*
 * Serializable push message with a title and content, both read-only strings.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class PushEntity implements Serializable {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
