/*
 * Wraps one String, set by the constructor and replaceable through the setter; a null argument is
 * stored unchanged.
 */
package com.evranix.lawenforcement.Entity.JointLawEntity;

/***
 * 部门删除事件的实体类
 */
public class EventDepartDeleEntity {
    private String deleDepart;//要删除编号

    public EventDepartDeleEntity(String deleDepart) {
        this.deleDepart = deleDepart;
    }

    public String getDeleDepart() {
        return deleDepart;
    }

    public void setDeleDepart(String deleDepart) {
        this.deleDepart = deleDepart;
    }
}
