/*
 * Carries one announcement's data as sixteen String values, filled through a single all-argument
 * constructor and then read or changed through plain getters and setters. No method checks, parses
 * or converts any value, so times, flags such as isPublish and isTop, and readCount are stored
 * exactly as given, including null or empty strings. The class has no no-argument constructor, so
 * every instance must be created with all sixteen values supplied at once.
 */
package com.evranix.lawenforcement.Entity.MainEntity;

public class AnnouncementListEntity {
    /**
     * Fields carry no access modifier, so other classes in this package can read and write them
     * directly without going through the setters.
     */
    String createTime;
    String createUserId;
    String deptId;
    String effectiveTime;
    String endTime;
    String id;
    String isPublish;
    String isTop;
    String noticeContent;
    String noticeImg;
    String noticeState;
    String noticeTitle;
    String noticeType;
    String publishUserId;
    /**
     * Held as a String rather than a number, so a caller that counts reads must parse it, and a
     * non-numeric value is not rejected here.
     */
    String readCount;
    String updateTime;

    /**
     * Parameters follow a different order from the field declarations, and all are String, so a
     * call that swaps two arguments still compiles and silently stores values in the wrong fields;
     * match arguments to parameter names, not to the field list.
     */
    public AnnouncementListEntity(String id, String createTime, String updateTime, String noticeImg, String noticeTitle,
                                  String noticeContent, String noticeState, String createUserId, String publishUserId,
                                  String effectiveTime, String endTime, String deptId, String isPublish, String noticeType,
                                  String isTop, String readCount) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.noticeImg = noticeImg;
        this.noticeTitle = noticeTitle;
        this.noticeContent = noticeContent;
        this.noticeState = noticeState;
        this.createUserId = createUserId;
        this.publishUserId = publishUserId;
        this.effectiveTime = effectiveTime;
        this.endTime = endTime;
        this.deptId = deptId;
        this.isPublish = isPublish;
        this.noticeType = noticeType;
        this.isTop = isTop;
        this.readCount = readCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getIsPublish() {
        return isPublish;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getNoticeImg() {
        return noticeImg;
    }

    public String getNoticeState() {
        return noticeState;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getPublishUserId() {
        return publishUserId;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters replace a single field with no validation; nothing keeps endTime after effectiveTime
     * or keeps updateTime in step with other changes.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setNoticeImg(String noticeImg) {
        this.noticeImg = noticeImg;
    }

    public void setNoticeState(String noticeState) {
        this.noticeState = noticeState;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setPublishUserId(String publishUserId) {
        this.publishUserId = publishUserId;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
