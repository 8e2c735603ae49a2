/*
 * Carries one page of profile views as a list of DataBean entries. Each entry holds the viewer's
 * ids and profile fields plus the update time. The outer list stays null if nothing fills it.
 */
package com.zenroro.beautifullove.main.bean;

import java.util.List;

/**
 * A page of the members who viewed the user.
 */
public class HasSeenBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One view: the viewer, and updateTime in seconds.
     */
    public static class DataBean {
        private String id;
        private String sendMemberId;
        private String userName;
        private int age;
        /**
         * Height is an int here, while several other beans hold height as a String.
         */
        private int height;
        private String constellation;
        private String photo;
        private String city;
        private String areas;
        /**
         * Seconds, so multiply by 1000 for millisecond APIs such as java.util.Date; for example,
         * 90 s becomes 90,000 ms.
         */
        private long updateTime;

        public String getId() {
            return id;
        }

        public String getSendMemberId() {
            return sendMemberId;
        }

        public String getUserName() {
            return userName;
        }

        public int getAge() {
            return age;
        }

        public int getHeight() {
            return height;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCity() {
            return city;
        }

        public String getAreas() {
            return areas;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }
}
