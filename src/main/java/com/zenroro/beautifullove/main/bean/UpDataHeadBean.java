/*
 * Carries the user's state after a profile or photo update, with the profile fields in UserBean
 * and the slot photos in PhotoBean. MyInfoTotalBean.PhotoBean.setBean copies id, type and photo
 * from this PhotoBean, which keeps a stored profile in step with an upload reply. All fields here
 * are read-only, with getters only.
 */
package com.zenroro.beautifullove.main.bean;

import java.util.List;

/**
 * The user after a profile or photo change: the profile and the photos in the slots.
 */
public class UpDataHeadBean {
    private UserBean user;
    private List<PhotoBean> photo;

    public UserBean getUser() {
        return user;
    }

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    /**
     * The user's profile (photo = head image).
     */
    public static class UserBean {
        private String userName;
        private int sex;
        private String birthday;
        private String photo;
        /**
         * Height and weight are strings, so callers parse them before doing any arithmetic or
         * range check.
         */
        private String height;
        private String weight;
        private String national;
        /**
         * The home place is split into provice, city and areas, and the residence into
         * residenceprovince, residencecity and residenceareas, each a separate string.
         */
        private String provice;
        private String city;
        private String areas;
        private String residenceprovince;
        private String residencecity;
        private String residenceareas;

        public String getUserName() {
            return userName;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPhoto() {
            return photo;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getNational() {
            return national;
        }

        public String getProvice() {
            return provice;
        }

        public String getCity() {
            return city;
        }

        public String getAreas() {
            return areas;
        }

        public String getResidenceprovince() {
            return residenceprovince;
        }

        public String getResidencecity() {
            return residencecity;
        }

        public String getResidenceareas() {
            return residenceareas;
        }
    }

    /**
     * A photo in a profile slot: type is the slot (0 = head image, 1..5 = photos).
     */
    public static class PhotoBean {
        /**
         * MyInfoTotalBean.PhotoBean.setBean reads each of these three fields, so renaming or
         * retyping one here needs a matching change there.
         */
        private String id;
        private int type;
        private String photo;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
