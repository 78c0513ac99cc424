/*
 * Wraps a list of ContentDTO entries. Each entry holds five Strings and an int status.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class FeedbackInferiorityListBean implements Serializable {
    private List<ContentDTO> content;

    public List<ContentDTO> getContent() {
        return content;
    }

    /**
     * Entries are Serializable, so the wrapping list can be written out with them through Java
     * serialization.
     */
    public static class ContentDTO implements Serializable {
        private String brandName;
        private String commitTime;
        private String id;
        private String shopName;
        /**
         * The only int field, so an unset status reads 0, not null.
         */
        private int status;
        private String taskId;

        public String getBrandName() {
            return brandName;
        }

        public String getCommitTime() {
            return commitTime;
        }

        public String getId() {
            return id;
        }

        public String getShopName() {
            return shopName;
        }

        public int getStatus() {
            return status;
        }

        public String getTaskId() {
            return taskId;
        }
    }
}
