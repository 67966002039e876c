// Plain stand-in for the Baidu map SDK's PolylineOptions, written from this app's calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    int width = 5;
    int color = 0xFF000000;
    boolean dottedLine;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    /**
     * Unchecked here; the SDK rejects a null list or fewer than two points with
     * IllegalArgumentException.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }
}
