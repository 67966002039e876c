/*
 * Carries one region row: its id, code, name and type, the district, city and province strings it
 * belongs to, and the id of a parent region. The constructor sets all of them together, and
 * matching getters and setters expose them. The parent is stored only as an id string, so the
 * class holds no link to another object. Any region tree has to be built by callers that match
 * this id against other instances' ids, and nothing here validates the values.
 */
package com.evranix.lawenforcement.Entity.StatisticalEntity;

public class CityEntity {
    String id;
    String regionCode;
    String regionName;
    String regionType;
    String  regionDistrict;
    String regionCity;
    String regionProvince;
    String parentSysRegionId;

    /**
     * Every parameter is a String, so swapping two of them still compiles. For example, swapping
     * regionCity and regionProvince would quietly store each in the other's field.
     */
    public CityEntity(String id, String regionCode, String regionName, String regionType, String regionDistrict, String regionCity, String regionProvince, String parentSysRegionId) {
        this.id = id;
        this.regionCode = regionCode;
        this.regionName = regionName;
        this.regionType = regionType;
        this.regionDistrict = regionDistrict;
        this.regionCity = regionCity;
        this.regionProvince = regionProvince;
        this.parentSysRegionId = parentSysRegionId;
    }

    public String getId() {
        return id;
    }

    public String getParentSysRegionId() {
        return parentSysRegionId;
    }

    public String getRegionCity() {
        return regionCity;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionDistrict() {
        return regionDistrict;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionProvince() {
        return regionProvince;
    }

    public String getRegionType() {
        return regionType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentSysRegionId(String parentSysRegionId) {
        this.parentSysRegionId = parentSysRegionId;
    }

    public void setRegionCity(String regionCity) {
        this.regionCity = regionCity;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionDistrict(String regionDistrict) {
        this.regionDistrict = regionDistrict;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionProvince(String regionProvince) {
        this.regionProvince = regionProvince;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }
}
