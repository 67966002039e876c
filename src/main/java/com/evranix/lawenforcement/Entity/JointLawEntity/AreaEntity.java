/*
 * Holds an area's name, a picture file path and a selection flag, set together by the constructor
 * and each changeable afterwards through its own setter.
 */
package com.evranix.lawenforcement.Entity.JointLawEntity;

import java.io.Serializable;

/***
 * 展示地区信息实体类
 */
public class AreaEntity implements Serializable {
    private String areaName;
    private String picFilePath;
    /**
     * Starts as the constructor's argument; isSelect() and setSelect() expose it as the boolean
     * bean property select.
     */
    private boolean isSelect;

    public AreaEntity(String areaName, String picFilePath, boolean isSelect) {
        this.areaName = areaName;
        this.picFilePath = picFilePath;
        this.isSelect = isSelect;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPicFilePath() {
        return picFilePath;
    }

    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
