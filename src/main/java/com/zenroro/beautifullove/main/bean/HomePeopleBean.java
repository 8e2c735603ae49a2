/*
 * Holds one page of nearby members as a list of UserListBean entries. Each entry is a member's
 * profile summary plus the name of the cafe where they were seen and the distance. All fields are
 * read-only.
 */
package com.zenroro.beautifullove.main.bean;

import java.util.List;

/**
 * A page of members near the user.
 */
public class HomePeopleBean {
    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    /**
     * A member (sex 1 = man) and the cafe where they were seen.
     */
    public static class UserListBean {
        private String id;
        private String userName;
        private String photo;
        private int sex;
        private int age;
        private String constellation;
        private String cafeName;
        /**
         * The distance is a String, so it must be parsed before any numeric comparison or sorting
         * by nearness.
         */
        private String distance;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhoto() {
            return photo;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getCafeName() {
            return cafeName;
        }

        public String getDistance() {
            return distance;
        }
    }
}
