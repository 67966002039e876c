/*
 * Carries one record with id, create and update times, a show time and address, an end time and
 * address, and a user id, all as unvalidated Strings set at construction and changed through
 * setters.
 */
package com.evranix.lawenforcement.Entity.MainEntity;

public class ShowRecordEntity {
    /**
     * Fields are package-private, so same-package code can bypass the setters.
     */
    String createTime;
    String endAddress;
    String endTime;
    String id;
    /**
     * Spelled showAdress, unlike endAddress; the getter and setter names follow this spelling, so
     * renaming it changes the accessor names callers use.
     */
    String showAdress;
    String showTime;
    String updateTime;
    String userId;

    /**
     * Argument order differs from field order, and all are String, so swapped arguments compile
     * silently.
     */
    public ShowRecordEntity(String id, String createTime, String updateTime, String showTime, String showAdress
            , String userId, String endTime, String endAddress) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.showTime = showTime;
        this.showAdress = showAdress;
        this.userId = userId;
        this.endTime = endTime;
        this.endAddress = endAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getShowAdress() {
        return showAdress;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShowAdress(String showAdress) {
        this.showAdress = showAdress;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
