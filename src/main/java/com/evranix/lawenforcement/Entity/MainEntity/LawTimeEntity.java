/*
 * Serializable holder of an id, two long values and a String, built by either of two constructors
 * that fill separate fields.
 */
package com.evranix.lawenforcement.Entity.MainEntity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; changing fields
 * can make older serialized instances unreadable.
 */
public class LawTimeEntity implements Serializable {
    String lawID;
    String startLaw;
    long startTime;
    long baseLong;

    public LawTimeEntity(long baseLong, String lawID, long startTime) {
        this.baseLong = baseLong;
        this.lawID = lawID;
        this.startTime = startTime;
    }

    /**
     * Sets only startLaw, leaving lawID null and both longs at 0.
     */
    public LawTimeEntity(String startLaw) {
        this.startLaw = startLaw;
    }

    public long getBaseLong() {
        return baseLong;
    }

    public String getLawID() {
        return lawID;
    }

    public String getStartLaw() {
        return startLaw;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setBaseLong(long baseLong) {
        this.baseLong = baseLong;
    }

    public void setLawID(String lawID) {
        this.lawID = lawID;
    }

    public void setStartLaw(String startLaw) {
        this.startLaw = startLaw;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
