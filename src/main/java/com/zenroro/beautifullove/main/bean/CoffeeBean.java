/*
 * Carries one page of cafe results as read-only data. The outer object pairs the cafe list with
 * the distance string for the next request, and each nested GoodsBean describes one cafe with its
 * picture, place and location. No shown code assigns any field, so the fields are filled from
 * outside, by reflection, or else keep their Java defaults of null and 0.
 */
package com.zenroro.beautifullove.main.bean;

import java.util.List;

/**
 * A page of cafes near the user; distance is where the next page starts.
 */
public class CoffeeBean {
    private String distance;
    /**
     * Named goods but holds cafes; it stays null when nothing fills it, so callers should check it
     * before iterating.
     */
    private List<GoodsBean> goods;

    public String getDistance() {
        return distance;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * A cafe; onLine 1 = a cafe on the map, 2 = an online cafe.
     */
    public static class GoodsBean {
        private String id;
        private String name;
        private String picture;
        private String distance;
        private int onLine;
        /**
         * Latitude and longitude are kept as strings, so callers must parse them before any map or
         * distance math.
         */
        private String latitude;
        private String longitude;
        private String city;
        private String address;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public String getDistance() {
            return distance;
        }

        public int getOnLine() {
            return onLine;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }
    }
}
