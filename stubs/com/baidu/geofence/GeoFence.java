// Plain stand-in for the Baidu geofence SDK's GeoFence, written from this app's calls: one district fence, named by
// its keyword and the caller's custom id.
package com.baidu.geofence;

public class GeoFence {
    private final String keyword;
    private final String customId;

    GeoFence(String keyword, String customId) {
        this.keyword = keyword;
        this.customId = customId;
    }

    String getKeyword() {
        return keyword;
    }
}
