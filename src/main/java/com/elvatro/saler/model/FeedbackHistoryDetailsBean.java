/*
 * Holds seven text values, including a feedbackId, approver details and reject texts, that Gson
 * maps to JSON keys of the same names. Each value has a plain getter and setter, and nothing
 * validates or links them.
 */
package com.elvatro.saler.model;

import com.google.gson.annotations.SerializedName;

public class FeedbackHistoryDetailsBean {
    /**
     * Every field starts as null, so any key absent from the JSON reads back as null. The
     * annotation values equal the field names, which pins the keys if a field is renamed or a
     * naming policy is set.
     */
    @SerializedName("approvalType")
    private String approvalType;
    @SerializedName("approver")
    private String approver;
    @SerializedName("cmComment")
    private String cmComment;
    @SerializedName("feedbackId")
    private String feedbackId;
    @SerializedName("rejectComment")
    private String rejectComment;
    @SerializedName("rejectReason")
    private String rejectReason;
    @SerializedName("userId")
    private String userId;

    public String getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(String approvalType) {
        this.approvalType = approvalType;
    }

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getCmComment() {
        return cmComment;
    }

    public void setCmComment(String cmComment) {
        this.cmComment = cmComment;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public String getRejectComment() {
        return rejectComment;
    }

    public void setRejectComment(String rejectComment) {
        this.rejectComment = rejectComment;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
