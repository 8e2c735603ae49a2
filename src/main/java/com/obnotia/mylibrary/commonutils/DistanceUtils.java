package com.obnotia.mylibrary.commonutils;

/** Distance between two places on the earth. */
public class DistanceUtils {

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Great-circle distance in metres between two latitude/longitude pairs given as text. A missing
     * or unreadable coordinate counts as infinitely far.
     */
    public static double distance(String lat1, String lng1, String lat2, String lng2) {
        double la1, lo1, la2, lo2;
        try {
            la1 = Math.toRadians(Double.parseDouble(lat1));
            lo1 = Math.toRadians(Double.parseDouble(lng1));
            la2 = Math.toRadians(Double.parseDouble(lat2));
            lo2 = Math.toRadians(Double.parseDouble(lng2));
        } catch (NumberFormatException | NullPointerException e) {
            return Double.MAX_VALUE;
        }
        double a = Math.pow(Math.sin((la1 - la2) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo1 - lo2) / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }
}
