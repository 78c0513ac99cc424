/*
 * Holds one opinion with an smi_id and a comment. The SerializedName annotations make Gson bind
 * the JSON key smi_id to the field smiId, so renaming the Java field keeps the mapping.
 */
package com.elvatro.saler.model;

import com.google.gson.annotations.SerializedName;

public class OpinionListBean {
    @SerializedName("smi_id")
    private String smiId;
    @SerializedName("comment")
    private String comment;

    public String getSmiId() {
        return smiId;
    }

    public void setSmiId(String smiId) {
        this.smiId = smiId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
