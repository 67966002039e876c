// Plain stand-in for the Baidu location SDK's BDLocation, written from this app's calls: one location fix, of which
// the app reads the street address only.
package com.baidu.location;

public class BDLocation {
    private final String addrStr;

    BDLocation(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
