/*
 * Holds a read-only mix of String, int and list fields with getters only. The int fields default
 * to 0 and the String and list fields to null when unset.
 */
package com.elvatro.saler.manager.duang;

import java.io.Serializable;
import java.util.List;

public class DuangMessageInsertModel implements Serializable {
    private String accessoryName;
    /**
     * The class does not tie the single accessoryName to the many entries this list can hold, or
     * this list's length to imageUrlList's.
     */
    private List<String> accessoryUrlList;
    /**
     * confirmStatus, despiseCount and praiseCount are ints, while evenConfirmed and
     * praiseOrDespise are Strings that may be null.
     */
    private int confirmStatus;
    private String content;
    private int despiseCount;
    private String evenConfirmed;
    private List<String> imageUrlList;
    private int praiseCount;
    private String praiseOrDespise;
    private String title;
    private String typeName;

    public String getAccessoryName() {
        return accessoryName;
    }

    public List<String> getAccessoryUrlList() {
        return accessoryUrlList;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public String getContent() {
        return content;
    }

    public int getDespiseCount() {
        return despiseCount;
    }

    public String getEvenConfirmed() {
        return evenConfirmed;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getPraiseOrDespise() {
        return praiseOrDespise;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }
}
