// Plain stand-in for the Baidu map SDK's district search listener (the SDK's own spelling), written from this app's calls.
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}
