/*
 * Holds five String fields with setters only and no getters. Nothing in the class reads the values
 * back, so they are reachable only from outside it, for example through serialization.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

/**
 * Any field whose setter is never called stays null.
 */
public class FeedBackSubmitBean implements Serializable {
    private String appUserId;
    private String comment;
    private String rejectReason;
    private String taskId;
    private String type;

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
