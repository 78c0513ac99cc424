/*
 * Carries one product feedback entry through plain getters and setters with no validation.
 * Eighteen fields carry Gson @SerializedName annotations that fix their JSON keys. The eight
 * fields before them have none and take their key from the field name, unless a naming policy is
 * configured. Most strings start as empty text rather than null, and status starts at 0, so a
 * freshly built object returns those values until a setter or the parser replaces them.
 */
package com.elvatro.saler.model;

import com.google.gson.annotations.SerializedName;

public class FeedBackHomeBean {

    /**
     * skus, feedbackPerson, rejectReason, taskId and unacceptReason have no initializer, so they
     * read as null until set. The initialized fields read as empty text instead.
     */
    private String skus;
    private String feedbackPerson;
    /**
     * When Gson builds the object through the implicit no-argument constructor, these initializers
     * run first. A key missing from the JSON therefore keeps the empty default, while an explicit
     * JSON null still overwrites the field with null.
     */
    private String commitTime = "";
    private String rejectReason;
    /**
     * status is a boxed Integer starting at 0. A setter call or a parsed JSON null can make it
     * null, and unboxing that into an int throws NullPointerException.
     */
    private Integer status = 0;
    private String taskId;
    private String approvalNum = "";
    private String unacceptReason;

    /**
     * Each annotation value equals its field name, so renaming the Java field keeps the JSON key
     * fixed, and a Gson naming policy does not alter it.
     */
    @SerializedName("appUserId")
    private String appUserId = "";
    @SerializedName("brandId")
    private String brandId = "";
    @SerializedName("brandName")
    private String brandName = "";
    /**
     * categoryIds is one string, and nothing here splits it into separate ids.
     */
    @SerializedName("categoryIds")
    private String categoryIds = "";
    @SerializedName("categoryName")
    private String categoryName = "";
    @SerializedName("feedbackComment")
    private String feedbackComment = "";
    @SerializedName("id")
    private String id = "";
    @SerializedName("isSamefactory")
    private String isSamefactory = "";
    /**
     * linkUrl is the only field whose accessors use another name, getLink and setLink. Gson still
     * reads and writes the key linkUrl, while tools that derive bean properties from getter names
     * see a property called link.
     */
    @SerializedName("linkUrl")
    private String linkUrl = "";
    @SerializedName("otherUrl")
    private String otherUrl = "";
    @SerializedName("priceType")
    private String priceType = "";
    @SerializedName("purchaseChannel")
    private String purchaseChannel = "";
    @SerializedName("purchaseOrderUrl")
    private String purchaseOrderUrl = "";
    @SerializedName("purchaseTime")
    private String purchaseTime = "";
    @SerializedName("shopId")
    private String shopId = "";
    @SerializedName("shopName")
    private String shopName = "";
    @SerializedName("skuUrl")
    private String skuUrl = "";
    @SerializedName("userId")
    private String userId = "";

    public String getSkus() {
        return skus;
    }

    public void setSkus(String skus) {
        this.skus = skus;
    }


    public String getFeedbackPerson() {
        return feedbackPerson;
    }

    public void setFeedbackPerson(String feedbackPerson) {
        this.feedbackPerson = feedbackPerson;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getApprovalNum() {
        return approvalNum;
    }

    public void setApprovalNum(String approvalNum) {
        this.approvalNum = approvalNum;
    }

    public String getUnacceptReason() {
        return unacceptReason;
    }

    public void setUnacceptReason(String unacceptReason) {
        this.unacceptReason = unacceptReason;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getFeedbackComment() {
        return feedbackComment;
    }

    public void setFeedbackComment(String feedbackComment) {
        this.feedbackComment = feedbackComment;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsSamefactory() {
        return isSamefactory;
    }

    public void setIsSamefactory(String isSamefactory) {
        this.isSamefactory = isSamefactory;
    }

    public String getLink() {
        return linkUrl;
    }

    public void setLink(String link) {
        this.linkUrl = link;
    }

    public String getOtherUrl() {
        return otherUrl;
    }

    public void setOtherUrl(String otherUrl) {
        this.otherUrl = otherUrl;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPurchaseChannel() {
        return purchaseChannel;
    }

    public void setPurchaseChannel(String purchaseChannel) {
        this.purchaseChannel = purchaseChannel;
    }

    public String getPurchaseOrderUrl() {
        return purchaseOrderUrl;
    }

    public void setPurchaseOrderUrl(String purchaseOrderUrl) {
        this.purchaseOrderUrl = purchaseOrderUrl;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSkuUrl() {
        return skuUrl;
    }

    public void setSkuUrl(String skuUrl) {
        this.skuUrl = skuUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
