/*
 * Pairs an int position with a list of NewDepartProvincialLevelEntity; the getter returns the
 * stored list itself, so adding to or removing from it changes this entity, and the caller's list
 * passed in is shared, not copied.
 */
package com.evranix.lawenforcement.Entity.JointLawEntity;

import java.util.ArrayList;

/**
 * 市区层级所对应的实体类
 */
public class NewDepartCityLevelEntity {
    private int position;//对应的位置
    private ArrayList<NewDepartProvincialLevelEntity> arrayList;

    public NewDepartCityLevelEntity(int position, ArrayList<NewDepartProvincialLevelEntity> arrayList) {
        this.position = position;
        this.arrayList = arrayList;
    }

    public ArrayList<NewDepartProvincialLevelEntity> getArrayList() {
        return arrayList;
    }

    public int getPosition() {
        return position;
    }

    public void setArrayList(ArrayList<NewDepartProvincialLevelEntity> arrayList) {
        this.arrayList = arrayList;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
