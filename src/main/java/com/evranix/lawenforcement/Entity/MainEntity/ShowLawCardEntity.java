/*
 * Holds a user id, time and address as three private Strings, set together by the constructor in
 * declaration order and changed individually through setters, with no validation or null checks.
 */
package com.evranix.lawenforcement.Entity.MainEntity;

public class ShowLawCardEntity {
    private String userID;
    private String showTime;
    private String showAddress;

    public ShowLawCardEntity(String userID, String showTime, String showAddress) {
        this.userID = userID;
        this.showTime = showTime;
        this.showAddress = showAddress;
    }

    public String getShowAddress() {
        return showAddress;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getUserID() {
        return userID;
    }

    public void setShowAddress(String showAddress) {
        this.showAddress = showAddress;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
