/*
 * Holds the detail record of one after-sales order as a plain mutable bean. Its private fields are
 * grouped by stage: application, central warehouse arrival, return, repair, customer address,
 * outbound shipping and audit. Each field has a getter and a setter that read or write it
 * directly. No method validates, converts or derives anything, so every rule about values is kept
 * by the code that fills and reads the object. Unset int fields read as 0 and unset String, Object
 * and List fields read as null, and setting one field never changes another.
 */
package com.elvatro.saler.model;

import java.util.List;

//售后单详情
public class ServiceVideo {
    /**
     * Order type is a bare int code, and this class defines no constants for it, so the meaning of
     * each value lives with the code that sets it.
     */
    private int orderType;
    private String afterSalesNo;//售后单号
    private String skuCode;//商品编号
    /**
     * The apply, arrive and effective counts are independent ints. Nothing here relates them, so a
     * record with apply 2, arrive 3 and effective 5 is stored exactly as given.
     */
    private int applyCount;//申请数量
    private int arriveCount;//送达数量
    private int effectiveCount;//有效数量
    private String afterSaleReason;//售后原因
    /**
     * Declared as Object, so it holds whatever the source supplied, such as a number, a boolean, a
     * string or null. Readers must check its runtime type before casting.
     */
    private Object returnAllowed;
    private String problemDescription;//问题描述
    //中心仓库数据
    private int statusInWarehouse;//中心库
    //退货信息
    //1、系统退货原因  2、退货原因描述
    private String returnReason;
    /**
     * Kept apart from returnReason: per the comment above, one holds the system reason and this
     * one the free-text description. Neither is filled from the other.
     */
    private String returnReasonComment;
    //质检状态
    private int checkStatus;
    //订单是否异常
    private int exception;
    //是否为附加商品的标示
    private int additionalFlag;
    //经销商
    private int dealerId;//经销商id
    private int dealerOutsourceFlag;
    private int orderStatus;//订单状态
    //到货状态
    private int arrivalRecordUserId;
    /**
     * Times are held as Strings with no parsing, so ordering or comparing them depends on their
     * text format rather than on a date type.
     */
    private String arrivalRecordTime;
    /**
     * Set separately from dealerId, so the dealer recorded at arrival and the order's dealer may
     * hold different values.
     */
    private int arrivalRecordDealerId;
    //已装配部件入库
    private String assemblyArrivalRecord;
    //确认收货时间
    private String confirmToWarehouseTime;
    private int exceptionHandle;//异常处理
    /**
     * Arrival image notes exist twice, as this single String and as the List in
     * arrivalExplainImageUrls. They are set independently, so updating one leaves the other
     * unchanged.
     */
    private String arrivalExplainImages;//到中心库图片说明
    //配送单号，运货单号
    private String deliveryNo;
    //责任类型
    private int responsibility;
    //维修情况
    private int repairStatus;
    /**
     * repairMaster and repairCurrentMaster are separate ints, so setting one does not update the
     * other.
     */
    private int repairMaster;
    private int repairCurrentMaster;
    private String repairStartTime;
    /**
     * free is an int rather than a boolean, so any value may be stored, and its meaning is fixed
     * by callers.
     */
    private int free;
    private int repairReasonFlag;
    private String repairDescription;
    private int returnToFactory;
    /**
     * Unlike repairStartTime, which is a String, the finish time is an Object. It may arrive as a
     * string, a number or null, and must be type-checked before use.
     */
    private Object repairFinishTime;
    private String machineRepairedVideoUrl;
    private List<String> arrivalExplainImageUrls;
    //这里是收货地址信息
    private String customerId;
    private String contact;
    private String contactMobile;
    private String afterSalesAddress;
    private String afterSalesContact;
    private String afterSalesMobile;
    /**
     * imageUrls is one String, not a list, so any splitting into several URLs is left to its
     * reader.
     */
    private String imageUrls;
    /**
     * The province, region and city codes are stored apart from addressJson. Setting one side does
     * not update the other, and an unset code reads as 0.
     */
    private int contactProvinceCode;
    private int contactRegionCode;
    private int contactCityCode;

    //下面是发货方式信息
    private int check;
    private int packageNum;
    private String packageUnit;
    private int outboundDeliveryMethod;
    private String outboundProvider;
    private String outboundProviderName;
    private String outboundPushHouseName;
    private int outboundStatus;
    /**
     * As with repairFinishTime, the Object type lets this time arrive in any form, including null.
     */
    private Object outboundAt;
    /**
     * The address is kept as raw JSON text, and this class neither parses nor checks it.
     */
    private String addressJson;

    /**
     * repairAllowed is an int while returnAllowed is an Object, so the two permission fields must
     * be read differently.
     */
    private int repairAllowed;

    //下面这些都是基础属性
    private int createdBy;
    /**
     * The creator and updater are int ids and the timestamps are Strings. All of them are set by
     * callers; nothing here stamps them automatically.
     */
    private String createdAt;
    private int lastUpdatedBy;
    private String lastUpdatedAt;
    //送货单号
    private String consingOrderNumber;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getProblemDescription() {
        return problemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes URLs
     * also changes this object's list. It returns null if the list was never set.
     */
    public List<String> getArrivalExplainImageUrls() {
        return arrivalExplainImageUrls;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show up
     * here. Null is accepted.
     */
    public void setArrivalExplainImageUrls(List<String> arrivalExplainImageUrls) {
        this.arrivalExplainImageUrls = arrivalExplainImageUrls;
    }

    public String getAfterSalesNo() {
        return afterSalesNo;
    }

    public void setAfterSalesNo(String afterSalesNo) {
        this.afterSalesNo = afterSalesNo;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public int getArriveCount() {
        return arriveCount;
    }

    public void setArriveCount(int arriveCount) {
        this.arriveCount = arriveCount;
    }

    public int getEffectiveCount() {
        return effectiveCount;
    }

    public void setEffectiveCount(int effectiveCount) {
        this.effectiveCount = effectiveCount;
    }

    public String getAfterSaleReason() {
        return afterSaleReason;
    }

    public void setAfterSaleReason(String afterSaleReason) {
        this.afterSaleReason = afterSaleReason;
    }

    /**
     * Callers get the raw Object. For example, a value stored as Integer 1 must be cast to
     * Integer, not Boolean.
     */
    public Object getReturnAllowed() {
        return returnAllowed;
    }

    public void setReturnAllowed(Object returnAllowed) {
        this.returnAllowed = returnAllowed;
    }

    public int getStatusInWarehouse() {
        return statusInWarehouse;
    }

    public void setStatusInWarehouse(int statusInWarehouse) {
        this.statusInWarehouse = statusInWarehouse;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public String getReturnReasonComment() {
        return returnReasonComment;
    }

    public void setReturnReasonComment(String returnReasonComment) {
        this.returnReasonComment = returnReasonComment;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * An int holding whatever was set. Since 0 is both the default and a possible set value, a 0
     * alone cannot show that the field was supplied.
     */
    public int getException() {
        return exception;
    }

    public void setException(int exception) {
        this.exception = exception;
    }

    public int getAdditionalFlag() {
        return additionalFlag;
    }

    public void setAdditionalFlag(int additionalFlag) {
        this.additionalFlag = additionalFlag;
    }

    /**
     * Returns 0 when no dealer id was set, which is indistinguishable from an explicit 0.
     */
    public int getDealerId() {
        return dealerId;
    }

    public void setDealerId(int dealerId) {
        this.dealerId = dealerId;
    }

    public int getDealerOutsourceFlag() {
        return dealerOutsourceFlag;
    }

    public void setDealerOutsourceFlag(int dealerOutsourceFlag) {
        this.dealerOutsourceFlag = dealerOutsourceFlag;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getArrivalRecordUserId() {
        return arrivalRecordUserId;
    }

    public void setArrivalRecordUserId(int arrivalRecordUserId) {
        this.arrivalRecordUserId = arrivalRecordUserId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getAfterSalesAddress() {
        return afterSalesAddress;
    }

    public void setAfterSalesAddress(String afterSalesAddress) {
        this.afterSalesAddress = afterSalesAddress;
    }

    public String getAfterSalesContact() {
        return afterSalesContact;
    }

    public void setAfterSalesContact(String afterSalesContact) {
        this.afterSalesContact = afterSalesContact;
    }

    public String getAfterSalesMobile() {
        return afterSalesMobile;
    }

    public void setAfterSalesMobile(String afterSalesMobile) {
        this.afterSalesMobile = afterSalesMobile;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getContactProvinceCode() {
        return contactProvinceCode;
    }

    public void setContactProvinceCode(int contactProvinceCode) {
        this.contactProvinceCode = contactProvinceCode;
    }

    public int getContactRegionCode() {
        return contactRegionCode;
    }

    public void setContactRegionCode(int contactRegionCode) {
        this.contactRegionCode = contactRegionCode;
    }

    public int getContactCityCode() {
        return contactCityCode;
    }

    public void setContactCityCode(int contactCityCode) {
        this.contactCityCode = contactCityCode;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public String getPackageUnit() {
        return packageUnit;
    }

    public void setPackageUnit(String packageUnit) {
        this.packageUnit = packageUnit;
    }

    public int getOutboundDeliveryMethod() {
        return outboundDeliveryMethod;
    }

    public void setOutboundDeliveryMethod(int outboundDeliveryMethod) {
        this.outboundDeliveryMethod = outboundDeliveryMethod;
    }

    public String getOutboundProvider() {
        return outboundProvider;
    }

    public void setOutboundProvider(String outboundProvider) {
        this.outboundProvider = outboundProvider;
    }

    public String getOutboundProviderName() {
        return outboundProviderName;
    }

    public void setOutboundProviderName(String outboundProviderName) {
        this.outboundProviderName = outboundProviderName;
    }

    public String getOutboundPushHouseName() {
        return outboundPushHouseName;
    }

    public void setOutboundPushHouseName(String outboundPushHouseName) {
        this.outboundPushHouseName = outboundPushHouseName;
    }

    public int getOutboundStatus() {
        return outboundStatus;
    }

    public void setOutboundStatus(int outboundStatus) {
        this.outboundStatus = outboundStatus;
    }

    public Object getOutboundAt() {
        return outboundAt;
    }

    public void setOutboundAt(Object outboundAt) {
        this.outboundAt = outboundAt;
    }

    public String getAddressJson() {
        return addressJson;
    }

    /**
     * Stores the text as given. Invalid JSON is accepted here and only fails when some reader
     * parses it.
     */
    public void setAddressJson(String addressJson) {
        this.addressJson = addressJson;
    }

    public int getRepairAllowed() {
        return repairAllowed;
    }

    public void setRepairAllowed(int repairAllowed) {
        this.repairAllowed = repairAllowed;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * No format check is made: any string passed, including an empty one, is kept and returned by
     * getCreatedAt.
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(int lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(String lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }


    public String getConsingOrderNumber() {
        return consingOrderNumber;
    }

    public void setConsingOrderNumber(String consingOrderNumber) {
        this.consingOrderNumber = consingOrderNumber;
    }

    public String getArrivalRecordTime() {
        return arrivalRecordTime;
    }

    public void setArrivalRecordTime(String arrivalRecordTime) {
        this.arrivalRecordTime = arrivalRecordTime;
    }

    public String getConfirmToWarehouseTime() {
        return confirmToWarehouseTime;
    }

    public void setConfirmToWarehouseTime(String confirmToWarehouseTime) {
        this.confirmToWarehouseTime = confirmToWarehouseTime;
    }

    public String getAssemblyArrivalRecord() {
        return assemblyArrivalRecord;
    }

    public void setAssemblyArrivalRecord(String assemblyArrivalRecord) {
        this.assemblyArrivalRecord = assemblyArrivalRecord;
    }

    public int getArrivalRecordDealerId() {
        return arrivalRecordDealerId;
    }

    public void setArrivalRecordDealerId(int arrivalRecordDealerId) {
        this.arrivalRecordDealerId = arrivalRecordDealerId;
    }

    public String getArrivalExplainImages() {
        return arrivalExplainImages;
    }

    public void setArrivalExplainImages(String arrivalExplainImages) {
        this.arrivalExplainImages = arrivalExplainImages;
    }

    public int getExceptionHandle() {
        return exceptionHandle;
    }

    public void setExceptionHandle(int exceptionHandle) {
        this.exceptionHandle = exceptionHandle;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public int getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(int responsibility) {
        this.responsibility = responsibility;
    }

    public int getRepairStatus() {
        return repairStatus;
    }

    public void setRepairStatus(int repairStatus) {
        this.repairStatus = repairStatus;
    }

    public int getRepairMaster() {
        return repairMaster;
    }

    public void setRepairMaster(int repairMaster) {
        this.repairMaster = repairMaster;
    }

    public int getRepairCurrentMaster() {
        return repairCurrentMaster;
    }

    public void setRepairCurrentMaster(int repairCurrentMaster) {
        this.repairCurrentMaster = repairCurrentMaster;
    }

    public String getRepairStartTime() {
        return repairStartTime;
    }

    public void setRepairStartTime(String repairStartTime) {
        this.repairStartTime = repairStartTime;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getRepairReasonFlag() {
        return repairReasonFlag;
    }

    public void setRepairReasonFlag(int repairReasonFlag) {
        this.repairReasonFlag = repairReasonFlag;
    }

    public String getRepairDescription() {
        return repairDescription;
    }

    public void setRepairDescription(String repairDescription) {
        this.repairDescription = repairDescription;
    }

    public int getReturnToFactory() {
        return returnToFactory;
    }

    public void setReturnToFactory(int returnToFactory) {
        this.returnToFactory = returnToFactory;
    }

    /**
     * Returns the raw Object as stored, or null when unset.
     */
    public Object getRepairFinishTime() {
        return repairFinishTime;
    }

    public void setRepairFinishTime(Object repairFinishTime) {
        this.repairFinishTime = repairFinishTime;
    }

    public String getMachineRepairedVideoUrl() {
        return machineRepairedVideoUrl;
    }

    /**
     * Like the other setters, this stores the value as given with no check on the URL.
     */
    public void setMachineRepairedVideoUrl(String machineRepairedVideoUrl) {
        this.machineRepairedVideoUrl = machineRepairedVideoUrl;
    }
}
