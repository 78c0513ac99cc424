/*
 * Holds one sales dashboard response as plain data: top-level plan and completion totals, plus a
 * list of per-team rows that can each carry their own lists of level counts and check-in purposes.
 * Gson fills the fields from JSON. It uses the key in each @SerializedName, or the exact field
 * name where there is no annotation. The getters and setters only read and write those fields,
 * with no checks or conversions. Every value, including counts, rates and dates, is kept as a
 * String, so any arithmetic or comparison needs parsing by the caller.
 */
package com.elvatro.saler.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Nothing here validates values. A key missing from the JSON leaves its field null, so every
 * getter in this class and its nested classes can return null.
 */
public class SaleDashBoradHomeBean implements Serializable {

    /**
     * The JSON key is given per field because the Java names are camelCase while the keys are
     * underscored. Renaming the field is harmless, but editing the annotation string changes which
     * key is read.
     */
    @SerializedName("total_plan_gmv_tar")
    private String totalPlanGmvTar;
    /**
     * Plan targets and completion totals come as separate strings. A ratio built from them must
     * parse both, and a null or non-numeric value makes that parse fail.
     */
    @SerializedName("total_completion_gmv")
    private String totalCompletionGmv;
    @SerializedName("total_plan_add_store_num_tar")
    private String totalPlanAddStoreNumTar;
    @SerializedName("total_completion_add_store_num")
    private String totalCompletionAddStoreNum;
    /**
     * Gson builds this list from the team_list array. An absent key leaves it null rather than
     * empty, so loops over getTeamList need a null check.
     */
    @SerializedName("team_list")
    private List<TeamListDTO> teamList;

    public String getTotalPlanGmvTar() {
        return totalPlanGmvTar;
    }

    public void setTotalPlanGmvTar(String totalPlanGmvTar) {
        this.totalPlanGmvTar = totalPlanGmvTar;
    }

    public String getTotalCompletionGmv() {
        return totalCompletionGmv;
    }

    public void setTotalCompletionGmv(String totalCompletionGmv) {
        this.totalCompletionGmv = totalCompletionGmv;
    }

    public String getTotalPlanAddStoreNumTar() {
        return totalPlanAddStoreNumTar;
    }

    public void setTotalPlanAddStoreNumTar(String totalPlanAddStoreNumTar) {
        this.totalPlanAddStoreNumTar = totalPlanAddStoreNumTar;
    }

    public String getTotalCompletionAddStoreNum() {
        return totalCompletionAddStoreNum;
    }

    public void setTotalCompletionAddStoreNum(String totalCompletionAddStoreNum) {
        this.totalCompletionAddStoreNum = totalCompletionAddStoreNum;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through the returned list change
     * this bean.
     */
    public List<TeamListDTO> getTeamList() {
        return teamList;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up here.
     */
    public void setTeamList(List<TeamListDTO> teamList) {
        this.teamList = teamList;
    }

    /**
     * One row of team_list. Gson uses the annotation's key where one is present and otherwise the
     * field's own name, so annotated camelCase fields and unannotated underscored fields are
     * filled from the same JSON object. Like the outer class, it implements Serializable so a
     * filled tree can pass through Java serialization.
     */
    public static class TeamListDTO implements Serializable {
        @SerializedName("sale_user_id")
        private String saleUserId;
        @SerializedName("group_id")
        private String groupId;
        @SerializedName("group_name")
        private String groupName;
        @SerializedName("sale_user_name")
        private String saleUserName;
        @SerializedName("gmv_tar")
        private String gmvTar;
        @SerializedName("completion_gmv")
        private String completionGmv;
        @SerializedName("health_index")
        private String healthIndex;
        @SerializedName("plan_consistence")
        private String planConsistence;
        @SerializedName("plan_gmv_tar")
        private String planGmvTar;
        /**
         * Rates are kept as the received text with no parsing. Whatever format the server sends,
         * such as a trailing percent sign like the 78% in the check-in purpose sample below,
         * reaches the caller unchanged.
         */
        @SerializedName("gmv_completion_rate")
        private String gmvCompletionRate;

        public String getGmvCompletionRate() {
            return gmvCompletionRate;
        }

        public void setGmvCompletionRate(String gmvCompletionRate) {
            this.gmvCompletionRate = gmvCompletionRate;
        }

        public String getAddStoreNumRate() {
            return addStoreNumRate;
        }

        public void setAddStoreNumRate(String addStoreNumRate) {
            this.addStoreNumRate = addStoreNumRate;
        }

        /**
         * Declared after its accessors. Gson and Java both resolve fields by name, so where a
         * field sits in the class has no effect on mapping.
         */
        @SerializedName("add_store_num_rate")
        private String addStoreNumRate;

        public String getIsBdm() {
            return isBdm;
        }

        public void setIsBdm(String isBdm) {
            this.isBdm = isBdm;
        }

        /**
         * is_bdm and is_click are flags held as strings, not booleans, so checks must compare
         * text. When reading into a String field, Gson turns a JSON true or number into its text
         * form, for example true becomes "true".
         */
        @SerializedName("is_bdm")
        private String isBdm;
        @SerializedName("is_click")
        private String isClick;


        public String getIsClick() {
            return isClick;
        }

        public void setIsClick(String isClick) {
            this.isClick = isClick;
        }


        @SerializedName("plan_add_store_num_tar")
        private String planAddStoreNumTar;
        @SerializedName("store_count")
        private String storeCount;
        @SerializedName("store_avg_distance")
        private String storeAvgDistance;
        @SerializedName("group_all_sales_count")
        private String groupAllSalesCount;
        @SerializedName("actual_sale_user_count")
        private String actualSaleUserCount;


        @SerializedName("add_store_num_tar")
        private String addStoreNumTar;
        /**
         * Dates stay as the received strings. Nothing here parses them, so ordering or range
         * checks must be done by the caller after parsing.
         */
        @SerializedName("checkin_date")
        private String checkinDate;
        @SerializedName("checkin_plan_id")
        private String checkinPlanId;
        @SerializedName("reverse_gmv")
        private String reverseGmv;
        @SerializedName("start_date")
        private String startDate;
        @SerializedName("end_date")
        private String endDate;
        private String audit_count;
        private String rejected_count;
        private String resubmit_count;
        /**
         * Both lists are also mapped by raw field name. Each entry becomes one of the nested bean
         * classes below, and a missing key leaves the list null.
         */
        private List<SmiLevelBean> smi_level;
        private List<CheckinPurposeListBean> checkin_purpose_list;



        /**
         * These accessor names keep the underscores of their fields, so callers must use them as
         * written rather than the camelCase style of the other accessors.
         */
        public List<SmiLevelBean> getSmi_level() {
            return smi_level;
        }

        public void setSmi_level(List<SmiLevelBean> smi_level) {
            this.smi_level = smi_level;
        }
        public List<CheckinPurposeListBean> getCheckin_purpose_list() {
            return checkin_purpose_list;
        }

        public void setCheckin_purpose_list(List<CheckinPurposeListBean> checkin_purpose_list) {
            this.checkin_purpose_list = checkin_purpose_list;
        }

        public String getAudit_count() {
            return audit_count;
        }

        public void setAudit_count(String audit_count) {
            this.audit_count = audit_count;
        }

        public String getRejected_count() {
            return rejected_count;
        }

        public void setRejected_count(String rejected_count) {
            this.rejected_count = rejected_count;
        }

        public String getResubmit_count() {
            return resubmit_count;
        }

        public void setResubmit_count(String resubmit_count) {
            this.resubmit_count = resubmit_count;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getReverseGmv() {
            return reverseGmv;
        }

        public void setReverseGmv(String reverseGmv) {
            this.reverseGmv = reverseGmv;
        }

        public String getCheckinPlanId() {
            return checkinPlanId;
        }

        public void setCheckinPlanId(String checkinPlanId) {
            this.checkinPlanId = checkinPlanId;
        }

        public String getCheckinDate() {
            return checkinDate;
        }

        public void setCheckinDate(String checkinDate) {
            this.checkinDate = checkinDate;
        }

        public String getAddStoreNumTar() {
            return addStoreNumTar;
        }

        public void setAddStoreNumTar(String addStoreNumTar) {
            this.addStoreNumTar = addStoreNumTar;
        }


        public String getSaleUserName() {
            return saleUserName;
        }

        public void setSaleUserName(String saleUserName) {
            this.saleUserName = saleUserName;
        }

        public String getGmvTar() {
            return gmvTar;
        }

        public void setGmvTar(String gmvTar) {
            this.gmvTar = gmvTar;
        }

        public String getStoreAvgDistance() {
            return storeAvgDistance;
        }

        public void setStoreAvgDistance(String storeAvgDistance) {
            this.storeAvgDistance = storeAvgDistance;
        }

        public String getPlanAddStoreNumTar() {
            return planAddStoreNumTar;
        }

        public void setPlanAddStoreNumTar(String planAddStoreNumTar) {
            this.planAddStoreNumTar = planAddStoreNumTar;
        }

        public String getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(String storeCount) {
            this.storeCount = storeCount;
        }

        public String getActualSaleUserCount() {
            return actualSaleUserCount;
        }

        public void setActualSaleUserCount(String actualSaleUserCount) {
            this.actualSaleUserCount = actualSaleUserCount;
        }

        public String getGroupAllSalesCount() {
            return groupAllSalesCount;
        }

        public void setGroupAllSalesCount(String groupAllSalesCount) {
            this.groupAllSalesCount = groupAllSalesCount;
        }

        public String getSaleUserId() {
            return saleUserId;
        }

        public void setSaleUserId(String saleUserId) {
            this.saleUserId = saleUserId;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getPlanGmvTar() {
            return planGmvTar;
        }

        public void setPlanGmvTar(String planGmvTar) {
            this.planGmvTar = planGmvTar;
        }

        public String getHealthIndex() {
            return healthIndex;
        }

        public void setHealthIndex(String healthIndex) {
            this.healthIndex = healthIndex;
        }

        public String getPlanConsistence() {
            return planConsistence;
        }

        public void setPlanConsistence(String planConsistence) {
            this.planConsistence = planConsistence;
        }

        public String getCompletionGmv() {
            return completionGmv;
        }

        public void setCompletionGmv(String completionGmv) {
            this.completionGmv = completionGmv;
        }

        /**
         * One check-in purpose entry. As the sample below shows, the rate includes its percent
         * sign, so it can be displayed as is but cannot be parsed directly as a number.
         */
        public static class CheckinPurposeListBean implements Serializable {
            /**
             * checkin_purpose : 安装空调
             * checkin_purpose_rate : 78%
             */

            private String checkin_purpose;
            private String checkin_purpose_rate;
            /**
             * sort_flag is only stored here. No code in this class orders entries by it, so list
             * order is the JSON array's order unless a caller sorts.
             */
            private String sort_flag;

            public String getCheckin_purpose() {
                return checkin_purpose;
            }

            public void setCheckin_purpose(String checkin_purpose) {
                this.checkin_purpose = checkin_purpose;
            }

            public String getCheckin_purpose_rate() {
                return checkin_purpose_rate;
            }

            public void setCheckin_purpose_rate(String checkin_purpose_rate) {
                this.checkin_purpose_rate = checkin_purpose_rate;
            }

            public String getSort_flag() {
                return sort_flag;
            }

            public void setSort_flag(String sort_flag) {
                this.sort_flag = sort_flag;
            }
        }
        /**
         * One level entry pairing a level name with a count. The count is text, so a JSON 0
         * arrives as the string "0" and must be parsed before any summing.
         */
        public static class SmiLevelBean implements Serializable {
            /**
             * level_name : Starter
             * smi_count : 0
             */

            private String level_name;
            private String smi_count;

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getSmi_count() {
                return smi_count;
            }

            public void setSmi_count(String smi_count) {
                this.smi_count = smi_count;
            }
        }

    }


}
