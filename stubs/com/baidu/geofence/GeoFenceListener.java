// Plain stand-in for the Baidu geofence SDK's GeoFenceListener, written from this app's calls.
package com.baidu.geofence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId);
}
