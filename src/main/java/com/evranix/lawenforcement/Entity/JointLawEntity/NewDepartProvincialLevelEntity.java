/*
 * Holds a region's name and code. Both are set in the constructor and can only be read afterwards.
 */
package com.evranix.lawenforcement.Entity.JointLawEntity;

/***
 * 省级/市级/区级地区的名称和编号
 */
public class NewDepartProvincialLevelEntity {
    private String cityName;//地区名称
    private String cityCode;//地区编号

    public NewDepartProvincialLevelEntity(String cityName, String cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }
}
