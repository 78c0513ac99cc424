/*
 * Holds a read-only record of string fields whose children list holds more records of the same
 * type, so the records form a tree with no depth limit. The class has no setters or constructor of
 * its own, so every field stays null unless filled from outside the class.
 */
package com.elvatro.saler.manager.duang;

import java.io.Serializable;
import java.util.List;

public class ConfigBackModel implements Serializable {
    /**
     * Same type as the enclosing class, so a leaf may hold null or an empty list, and any code
     * walking the tree must handle both.
     */
    private List<ConfigBackModel> children;
    private String commentDetail;
    private String createTime;
    /**
     * Counts such as despiseCount and praiseCount are Strings, not numbers, so they must be parsed
     * before any arithmetic.
     */
    private String despiseCount;
    private String id;
    private String messageId;
    private String praiseCount;
    private String praiseOrDespise;
    private String userName;

    public List<ConfigBackModel> getChildren() {
        return children;
    }

    public String getCommentDetail() {
        return commentDetail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDespiseCount() {
        return despiseCount;
    }

    public String getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getPraiseOrDespise() {
        return praiseOrDespise;
    }

    public String getUserName() {
        return userName;
    }
}
