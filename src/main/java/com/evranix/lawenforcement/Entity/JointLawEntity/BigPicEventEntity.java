/*
 * Carries two int values, set together by the constructor and read or replaced through getters and
 * setters; no range is checked on either.
 */
package com.evranix.lawenforcement.Entity.JointLawEntity;

/***
 * 单击与长按事件实体类
 */
public class BigPicEventEntity {
    /**
     * Both fields are package-private, so classes in this package can read or write them without
     * the accessors.
     */
    int singleClick;
    int longClick;

    public BigPicEventEntity(int singleClick, int longClick) {
        this.singleClick = singleClick;
        this.longClick = longClick;
    }

    public int getLongClick() {
        return longClick;
    }

    public int getSingleClick() {
        return singleClick;
    }

    public void setLongClick(int longClick) {
        this.longClick = longClick;
    }

    public void setSingleClick(int singleClick) {
        this.singleClick = singleClick;
    }
}
