// Plain stand-in for the Baidu map SDK's MapStatusUpdate, written from this app's calls: one change to a map's
// status, applied by BaiduMap against its current one.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final MapStatus status;
    final LatLng target;
    final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLng target, LatLngBounds bounds) {
        this.status = status;
        this.target = target;
        this.bounds = bounds;
    }

    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return new MapStatus(status.zoom, current.target, null);
        }
        if (target != null) {
            return new MapStatus(current.zoom, target, null);
        }
        LatLng center = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        return new MapStatus(current.zoom, center, bounds);
    }
}
