/*
 * Read-only pair of an id and a reasonName, both Strings.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class FeedBackReasonBean implements Serializable {
    private String id;
    private String reasonName;

    public String getId() {
        return id;
    }

    public String getReasonName() {
        return reasonName;
    }
}
