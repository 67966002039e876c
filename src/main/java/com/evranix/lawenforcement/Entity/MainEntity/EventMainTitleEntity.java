/*
 * Holds one int, seleType; the only constructor overwrites its 0 initializer, so that default
 * never survives.
 */
package com.evranix.lawenforcement.Entity.MainEntity;

public class EventMainTitleEntity {
    private int seleType = 0;

    public EventMainTitleEntity(int seleType) {
        this.seleType = seleType;
    }

    public int getSeleType() {
        return seleType;
    }

    public void setSeleType(int seleType) {
        this.seleType = seleType;
    }
}
