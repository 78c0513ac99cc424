/*
 * Holds a read-only record made of text fields, a list of image strings and a list of nested
 * OpinionsBean entries. Each OpinionsBean pairs a creation time with a content string.
 */
package com.elvatro.saler.manager.duang;

import java.io.Serializable;
import java.util.List;

public class DuangFeedbackInsertModel implements Serializable {
    private String content;
    private String createTime;
    /**
     * Kept as a String rather than a boolean, so any flag it carries is text and may be null.
     */
    private String evenAnonymity;
    private List<String> imageList;
    /**
     * The nested entries are Serializable too, which Java serialization of the outer object needs.
     */
    private List<OpinionsBean> opinions;
    private String typeName;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEvenAnonymity() {
        return evenAnonymity;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public List<OpinionsBean> getOpinions() {
        return opinions;
    }

    public String getTypeName() {
        return typeName;
    }

    public static class OpinionsBean implements Serializable {
        private String createTime;
        private String disposeContent;

        public String getCreateTime() {
            return createTime;
        }

        public String getDisposeContent() {
            return disposeContent;
        }
    }
}
