/*
 * Holds one daily certificate-showing count with its id and its creation and update times. The
 * constructor sets every field, and plain getters and setters read or replace them. Nothing here
 * checks or converts the values, so the times and the date stay as whatever strings the caller
 * passes in.
 */
package com.evranix.lawenforcement.Entity.StatisticalEntity;

public class CertificateShowEntity {
    String id;
    String createTime;
    String updateTime;
    /**
     * Only the constructor and its setter write this value, and neither one checks that it is
     * non-negative.
     */
    int certificateShowCountADay;
    String certificateShowDate;

    public CertificateShowEntity(String id, String createTime, String updateTime, int certificateShowCountADay, String certificateShowDate) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.certificateShowCountADay = certificateShowCountADay;
        this.certificateShowDate = certificateShowDate;
    }

    public int getCertificateShowCountADay() {
        return certificateShowCountADay;
    }

    public String getCertificateShowDate() {
        return certificateShowDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCertificateShowCountADay(int certificateShowCountADay) {
        this.certificateShowCountADay = certificateShowCountADay;
    }

    public void setCertificateShowDate(String certificateShowDate) {
        this.certificateShowDate = certificateShowDate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
