/*
 * Response wrapper whose content list holds SalerTask summaries; each carries an id, name,
 * completed number, compliance condition, reward amount and rule, start and end times, an icon URL
 * and an int status.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class SalerTaskResponse implements Serializable {
    private List<SalerTask> content;

    public List<SalerTask> getContent() {
        return content;
    }

    /**
     * Static nested, so tasks can be serialized and used without a SalerTaskResponse instance.
     */
    public static class SalerTask implements Serializable {
        /**
         * completedNum is a String, while status is an int that reads 0 when unset.
         */
        private String completedNum;
        private String complianceCondition;
        private String endTime;
        private String iconUrl;
        private String id;
        private String name;
        private String rewardAmount;
        private String rewardRule;
        private String startTime;
        private int status;

        public String getCompletedNum() {
            return completedNum;
        }

        public String getComplianceCondition() {
            return complianceCondition;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRewardAmount() {
            return rewardAmount;
        }

        public String getRewardRule() {
            return rewardRule;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
