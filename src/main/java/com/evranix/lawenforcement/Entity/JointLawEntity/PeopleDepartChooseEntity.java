/*
 * Pairs a part number with a list of PeopleEntity; the constructor and setter keep the caller's
 * list reference rather than a copy, and getPeopleEntities returns that same list, so edits made
 * through either reference appear in both.
 */
package com.evranix.lawenforcement.Entity.JointLawEntity;

import java.util.ArrayList;

/***
 * 所选部门人员的实体类
 */
public class PeopleDepartChooseEntity {
    String partNumber;//部门编号
    ArrayList<PeopleEntity> peopleEntities;//人员结果集合

    public PeopleDepartChooseEntity(String partNumber, ArrayList<PeopleEntity> peopleEntities) {
        this.partNumber = partNumber;
        this.peopleEntities = peopleEntities;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public ArrayList<PeopleEntity> getPeopleEntities() {
        return peopleEntities;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setPeopleEntities(ArrayList<PeopleEntity> peopleEntities) {
        this.peopleEntities = peopleEntities;
    }
}
