/*
 * Carries one employee card's details as fourteen String values, created either empty or with
 * every value at once and then read or changed through getters and setters. No method validates or
 * derives anything, so isCrossRegion, cardValidity and endTime are kept as raw strings and any
 * relation between them is left to callers.
 */
package com.evranix.lawenforcement.Entity.MainEntity;

public class EmployeeCardEntity {
    /**
     * Fields are package-private, so classes in this package can set them directly and skip the
     * setters.
     */
    String cardValidity;
    String certificateNumber;
    String crossRegionId;
    String crossRegionPid;
    String deptName;
    String endTime;
    String isCrossRegion;
    String issuingDepar;
    String qrPic;
    String unitName;
    String userArea;
    String userId;
    String userName;
    String userPic;

    /**
     * Leaves every field null; callers using this constructor must fill the values they need
     * through setters, or the getters return null.
     */
    public EmployeeCardEntity() {
    }

    /**
     * Parameter order, starting with userPic, differs from the field declaration order, and all
     * fourteen are String, so a swapped argument compiles and lands in the wrong field; the
     * leading comma on the second line is only formatting.
     */
    public EmployeeCardEntity(String userPic, String userId, String userName, String certificateNumber, String issuingDepar
            , String deptName, String unitName, String userArea, String qrPic, String cardValidity, String endTime,
                              String isCrossRegion, String crossRegionId, String crossRegionPid) {
        this.userPic = userPic;
        this.userId = userId;
        this.userName = userName;
        this.certificateNumber = certificateNumber;
        this.issuingDepar = issuingDepar;
        this.deptName = deptName;
        this.unitName = unitName;
        this.userArea = userArea;
        this.qrPic = qrPic;
        this.cardValidity = cardValidity;
        this.endTime = endTime;
        this.isCrossRegion = isCrossRegion;
        this.crossRegionId = crossRegionId;
        this.crossRegionPid = crossRegionPid;
    }

    public String getCardValidity() {
        return cardValidity;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public String getCrossRegionId() {
        return crossRegionId;
    }

    public String getCrossRegionPid() {
        return crossRegionPid;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsCrossRegion() {
        return isCrossRegion;
    }

    public String getIssuingDepar() {
        return issuingDepar;
    }

    public String getQrPic() {
        return qrPic;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUserArea() {
        return userArea;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setCardValidity(String cardValidity) {
        this.cardValidity = cardValidity;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public void setCrossRegionId(String crossRegionId) {
        this.crossRegionId = crossRegionId;
    }

    /**
     * crossRegionId and crossRegionPid are set independently; nothing keeps them consistent with
     * each other or with isCrossRegion.
     */
    public void setCrossRegionPid(String crossRegionPid) {
        this.crossRegionPid = crossRegionPid;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsCrossRegion(String isCrossRegion) {
        this.isCrossRegion = isCrossRegion;
    }

    public void setIssuingDepar(String issuingDepar) {
        this.issuingDepar = issuingDepar;
    }

    public void setQrPic(String qrPic) {
        this.qrPic = qrPic;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUserArea(String userArea) {
        this.userArea = userArea;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }
}
