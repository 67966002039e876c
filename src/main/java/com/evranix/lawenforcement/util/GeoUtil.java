/*
 * Computes the great-circle distance in kilometres between two latitude/longitude points given in
 * degrees. It uses the haversine formula with an Earth radius of 6378.137 km.
 */
package com.evranix.lawenforcement.util;

public final class GeoUtil {
    private static String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";
    private static double EARTH_RADIUS_KM = 6378.137;
    private static double toRadians(double degree) {
        return degree * Math.PI / 180.0;
    }

    public static double haversineDistance(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);

        double a = radLat1 - radLat2;
        double b = toRadians(lon1) - toRadians(lon2);

        // Example: for two points one degree of latitude apart on the same meridian, a is about
        // 0.017453 rad and b is 0, so s is about 0.017453. Multiplied by 6378.137 this gives about
        // 111.3 km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS_KM;
        return s;
    }
}
