// Plain stand-in for the Baidu map SDK's DistrictSearchOption, written from this app's calls.
package com.baidu.mapapi.search.district;

public final class DistrictSearchOption {
    String cityName;
    String districtName;

    public DistrictSearchOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public DistrictSearchOption districtName(String districtName) {
        this.districtName = districtName;
        return this;
    }
}
