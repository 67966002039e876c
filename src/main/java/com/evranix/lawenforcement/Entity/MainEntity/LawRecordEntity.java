/*
 * Holds one record of start and end times and addresses for a user, in five private String fields
 * set together by the constructor and changed one at a time by setters. Nothing checks that the
 * end time follows the start or that any value is non-null.
 */
package com.evranix.lawenforcement.Entity.MainEntity;

public class LawRecordEntity {
    private String lawStartTime;
    private String startAddress;
    private String lawEndTime;
    private String endAddress;
    private String userID;

    /**
     * Parameters run start time, start address, end time, end address, user; all are String, so a
     * misordered call still compiles.
     */
    public LawRecordEntity(String lawStartTime, String startAddress, String lawEndTime, String endAddress, String userID) {
        this.lawStartTime = lawStartTime;
        this.startAddress = startAddress;
        this.lawEndTime = lawEndTime;
        this.endAddress = endAddress;
        this.userID = userID;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getLawEndTime() {
        return lawEndTime;
    }

    public String getLawStartTime() {
        return lawStartTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getUserID() {
        return userID;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setLawEndTime(String lawEndTime) {
        this.lawEndTime = lawEndTime;
    }

    public void setLawStartTime(String lawStartTime) {
        this.lawStartTime = lawStartTime;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
