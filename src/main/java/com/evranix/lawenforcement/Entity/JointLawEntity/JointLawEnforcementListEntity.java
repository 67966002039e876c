/*
 * Carries one joint enforcement entry as seventeen String fields, filled together by the
 * constructor and each read or replaced through its own getter and setter. Nothing is parsed or
 * checked: times, dates, state and the id lists stay text exactly as passed in. It does not
 * implement Serializable, and it keeps Object's identity-based equals and hashCode, so two
 * instances with equal fields are still different keys in a set or map.
 */
package com.evranix.lawenforcement.Entity.JointLawEntity;

/***
 * 联合执法列表展示实体类
 */
public class JointLawEnforcementListEntity {
    /**
     * All fields have package access, so classes in this package can bypass the accessors.
     */
    String id;
    String createTime;
    String updateTime;
    String publishUserId;//发布人
    String enforcementTitle;//标题
    /**
     * The id fields and the matching list fields, for departments and for users, are independent
     * strings; no code here splits them or keeps one in step with the other.
     */
    String enforcementDeptIds;
    String enforcementUserIds;
    /**
     * Start and end times are stored apart from the start and end dates, and no check enforces
     * that the end follows the start or that a time agrees with its date.
     */
    String enforcementStartTime;//开始时间
    String enforcementEndTime;//结束时间
    String enforcementArea;//地点
    String enforcementFile;
    String enforcementState;//状态
    String enforcementDeptList;
    String enforcementUserList;
    String enforcementStartDate;
    String enforcementEndDate;
    String enforcementCreateTime;

    /**
     * Every parameter is a String taken by position, so swapping two neighbours, such as
     * enforcementStartTime and enforcementEndTime, compiles and silently stores each in the
     * other's field; null is stored as is.
     */
    public JointLawEnforcementListEntity(String id, String createTime, String updateTime, String publishUserId, String enforcementTitle, String enforcementDeptIds, String enforcementUserIds, String enforcementStartTime, String enforcementEndTime, String enforcementArea, String enforcementFile, String enforcementState, String enforcementDeptList, String enforcementUserList, String enforcementStartDate, String enforcementEndDate, String enforcementCreateTime) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.publishUserId = publishUserId;
        this.enforcementTitle = enforcementTitle;
        this.enforcementDeptIds = enforcementDeptIds;
        this.enforcementUserIds = enforcementUserIds;
        this.enforcementStartTime = enforcementStartTime;
        this.enforcementEndTime = enforcementEndTime;
        this.enforcementArea = enforcementArea;
        this.enforcementFile = enforcementFile;
        this.enforcementState = enforcementState;
        this.enforcementDeptList = enforcementDeptList;
        this.enforcementUserList = enforcementUserList;
        this.enforcementStartDate = enforcementStartDate;
        this.enforcementEndDate = enforcementEndDate;
        this.enforcementCreateTime = enforcementCreateTime;
    }

    /**
     * createTime and enforcementCreateTime are two separate values; reading one says nothing about
     * the other.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getEnforcementArea() {
        return enforcementArea;
    }

    public String getEnforcementCreateTime() {
        return enforcementCreateTime;
    }

    public String getEnforcementDeptIds() {
        return enforcementDeptIds;
    }

    public String getEnforcementDeptList() {
        return enforcementDeptList;
    }

    public String getEnforcementEndDate() {
        return enforcementEndDate;
    }

    public String getEnforcementEndTime() {
        return enforcementEndTime;
    }

    /**
     * enforcementFile is returned as the single string it was given; any list of files inside it
     * is not split here.
     */
    public String getEnforcementFile() {
        return enforcementFile;
    }

    public String getEnforcementStartDate() {
        return enforcementStartDate;
    }

    public String getEnforcementStartTime() {
        return enforcementStartTime;
    }

    /**
     * Returns the state text unchanged; callers that branch on it must compare with equals, since
     * == on Strings compares identity.
     */
    public String getEnforcementState() {
        return enforcementState;
    }

    public String getEnforcementTitle() {
        return enforcementTitle;
    }

    public String getEnforcementUserIds() {
        return enforcementUserIds;
    }

    public String getEnforcementUserList() {
        return enforcementUserList;
    }

    public String getId() {
        return id;
    }

    public String getPublishUserId() {
        return publishUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Each setter overwrites a single field, so a caller updating both a time and its date needs
     * two calls.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEnforcementArea(String enforcementArea) {
        this.enforcementArea = enforcementArea;
    }

    public void setEnforcementCreateTime(String enforcementCreateTime) {
        this.enforcementCreateTime = enforcementCreateTime;
    }

    public void setEnforcementDeptIds(String enforcementDeptIds) {
        this.enforcementDeptIds = enforcementDeptIds;
    }

    public void setEnforcementDeptList(String enforcementDeptList) {
        this.enforcementDeptList = enforcementDeptList;
    }

    public void setEnforcementEndDate(String enforcementEndDate) {
        this.enforcementEndDate = enforcementEndDate;
    }

    public void setEnforcementEndTime(String enforcementEndTime) {
        this.enforcementEndTime = enforcementEndTime;
    }

    public void setEnforcementFile(String enforcementFile) {
        this.enforcementFile = enforcementFile;
    }

    public void setEnforcementStartDate(String enforcementStartDate) {
        this.enforcementStartDate = enforcementStartDate;
    }

    public void setEnforcementStartTime(String enforcementStartTime) {
        this.enforcementStartTime = enforcementStartTime;
    }

    public void setEnforcementState(String enforcementState) {
        this.enforcementState = enforcementState;
    }

    public void setEnforcementTitle(String enforcementTitle) {
        this.enforcementTitle = enforcementTitle;
    }

    public void setEnforcementUserIds(String enforcementUserIds) {
        this.enforcementUserIds = enforcementUserIds;
    }

    public void setEnforcementUserList(String enforcementUserList) {
        this.enforcementUserList = enforcementUserList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPublishUserId(String publishUserId) {
        this.publishUserId = publishUserId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
