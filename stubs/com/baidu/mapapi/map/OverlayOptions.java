// Plain stand-in for the Baidu map SDK's OverlayOptions, written from this app's calls: what BaiduMap.addOverlay
// takes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public abstract class OverlayOptions {
    List<LatLng> points;
}
