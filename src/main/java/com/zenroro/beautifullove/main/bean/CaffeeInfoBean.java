package com.zenroro.beautifullove.main.bean;

/**
 * The cafe an order was placed at; onLine 1 = a cafe on the map, 2 = an online cafe.
 */
public class CaffeeInfoBean {
    private String id;
    private String name;
    private String longitude;
    private String latitude;
    private String distance;
    private int onLine;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getDistance() {
        return distance;
    }

    public int getOnLine() {
        return onLine;
    }
}
