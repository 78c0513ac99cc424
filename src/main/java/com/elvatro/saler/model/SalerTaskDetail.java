/*
 * Read-only task detail: name, content, compliance condition, reward amount and rule, start and
 * end times, icon and media URLs, an int media type, an int status and a list of TaskFiltersBean
 * filters. No setters exist, and times and amounts stay as text.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class SalerTaskDetail implements Serializable {
    private String complianceCondition;
    private String content;
    private String endTime;
    private String iconUrl;
    /**
     * mediaType and status are ints, so they read 0 when unset, which cannot be told apart from an
     * explicit 0.
     */
    private int mediaType;
    private String mediaUrl;
    private String name;
    private String rewardAmount;
    private String rewardRule;
    private String startTime;
    private int status;
    private List<TaskFiltersBean> taskFilters;

    public String getComplianceCondition() {
        return complianceCondition;
    }

    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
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

    public List<TaskFiltersBean> getTaskFilters() {
        return taskFilters;
    }

    /**
     * Filter entry whose optionValues is one String; this class does not split it into separate
     * options.
     */
    public static class TaskFiltersBean implements Serializable {
        private String filterName;
        private String optionValues;

        public String getFilterName() {
            return filterName;
        }

        public String getOptionValues() {
            return optionValues;
        }
    }
}
