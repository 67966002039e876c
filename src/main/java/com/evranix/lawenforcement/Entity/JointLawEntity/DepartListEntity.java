/*
 * Holds one department record as plain text fields plus a selection flag: the constructor fills
 * every field in one call, each field then has its own getter and setter, and nothing is parsed,
 * validated or derived. Counts and flags such as staffNum, isOpen and isValid stay Strings, so any
 * numeric or boolean reading happens in the caller. All fields are String or boolean, so an
 * instance can go through Java object serialization as a whole.
 */
package com.evranix.lawenforcement.Entity.JointLawEntity;

import java.io.Serializable;

/***
 * 联合执法中成员列表的实体类
 */
public class DepartListEntity implements Serializable {
    /**
     * Fields have package access, so classes in this package can read and write them directly,
     * bypassing the setters.
     */
    String id;
    /**
     * createTime, updateTime and creationTime are three separate fields; no code here keeps them
     * consistent with each other.
     */
    String createTime;
    String updateTime;
    String partName;//部门名称
    String department;
    String partCategory;
    String hierarchy;
    String domain;
    String staffNum;
    String establishCase;
    String isOpen;
    String creator;
    String creationTime;
    String createUnit;
    String dataState;
    String adminDivision;//省区县的标识
    String depName;
    String processState;
    String processNum;
    String isValid;
    String lawType;
    String partNum;//部门编号
    /**
     * Public, so isSelect() and setSelect() are not the only way in; a direct assignment and the
     * setter change the same flag.
     */
    public boolean isSelect;

    /**
     * Arguments are bound by position only, and 22 of the 23 are Strings, so swapping two adjacent
     * ones, for example partName and department, still compiles and silently stores each value in
     * the wrong field; null is accepted for every String.
     */
    public DepartListEntity(String id, String createTime, String updateTime, String partName, String department, String partCategory, String hierarchy, String domain, String staffNum, String establishCase, String isOpen, String creator, String creationTime, String createUnit, String dataState, String adminDivision, String depName, String processState, String processNum, String isValid, String lawType, String partNum, boolean isSelect) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.partName = partName;
        this.department = department;
        this.partCategory = partCategory;
        this.hierarchy = hierarchy;
        this.domain = domain;
        this.staffNum = staffNum;
        this.establishCase = establishCase;
        this.isOpen = isOpen;
        this.creator = creator;
        this.creationTime = creationTime;
        this.createUnit = createUnit;
        this.dataState = dataState;
        this.adminDivision = adminDivision;
        this.depName = depName;
        this.processState = processState;
        this.processNum = processNum;
        this.isValid = isValid;
        this.lawType = lawType;
        this.partNum = partNum;
        this.isSelect = isSelect;
    }

    /**
     * Getters return the stored reference as is, which is null when the constructor or a setter
     * received null.
     */
    public String getAdminDivision() {
        return adminDivision;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUnit() {
        return createUnit;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getDataState() {
        return dataState;
    }

    public String getDepName() {
        return depName;
    }

    /**
     * department and depName are separate fields with no link between them; setting one leaves the
     * other unchanged.
     */
    public String getDepartment() {
        return department;
    }


    public String getDomain() {
        return domain;
    }

    public String getEstablishCase() {
        return establishCase;
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public String getId() {
        return id;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getIsValid() {
        return isValid;
    }

    public String getLawType() {
        return lawType;
    }

    public String getPartCategory() {
        return partCategory;
    }

    public String getPartName() {
        return partName;
    }

    /**
     * partNum is kept as text, so comparing department numbers needs equals, since == on Strings
     * compares identity.
     */
    public String getPartNum() {
        return partNum;
    }

    public String getProcessNum() {
        return processNum;
    }

    public String getProcessState() {
        return processState;
    }

    public String getStaffNum() {
        return staffNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Named as the boolean getter of the bean property select, matching setSelect below.
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Setters overwrite one field each and return nothing, so a partly updated record exists
     * between successive setter calls.
     */
    public void setAdminDivision(String adminDivision) {
        this.adminDivision = adminDivision;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUnit(String createUnit) {
        this.createUnit = createUnit;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDataState(String dataState) {
        this.dataState = dataState;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
    public void setDomain(String domain) {
        this.domain = domain;
    }


    public void setEstablishCase(String establishCase) {
        this.establishCase = establishCase;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setLawType(String lawType) {
        this.lawType = lawType;
    }

    public void setPartCategory(String partCategory) {
        this.partCategory = partCategory;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public void setProcessNum(String processNum) {
        this.processNum = processNum;
    }

    public void setProcessState(String processState) {
        this.processState = processState;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStaffNum(String staffNum) {
        this.staffNum = staffNum;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
