/*
 * Response wrapper nesting three levels: content lists SalerTaskStore entries, each with store id
 * and name, region, bdName, completeBdName, an int status and a list of TaskRulesBean rules. No
 * class here has setters.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class SalerTaskStoreResponse implements Serializable {
    private List<SalerTaskStore> content;

    public List<SalerTaskStore> getContent() {
        return content;
    }

    public static class SalerTaskStore implements Serializable {
        private String bdName;
        private String completeBdName;
        private String region;
        private int status;
        private String storeId;
        private String storeName;
        /**
         * Null when absent; the getter returns this same list.
         */
        private List<TaskRulesBean> taskRules;

        public String getBdName() {
            return bdName;
        }

        public String getCompleteBdName() {
            return completeBdName;
        }

        public String getRegion() {
            return region;
        }

        public int getStatus() {
            return status;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public List<TaskRulesBean> getTaskRules() {
            return taskRules;
        }

        /**
         * One rule with ruleName and int completed, completedValue and targetValue; the class
         * computes no progress, so a caller that derives a ratio must guard against a targetValue
         * of 0, since 3 of 0 would divide by zero.
         */
        public static class TaskRulesBean implements Serializable {
            private int completed;
            private int completedValue;
            private String ruleName;
            private int targetValue;

            public int getCompleted() {
                return completed;
            }

            public int getCompletedValue() {
                return completedValue;
            }

            public String getRuleName() {
                return ruleName;
            }

            public int getTargetValue() {
                return targetValue;
            }
        }
    }
}
