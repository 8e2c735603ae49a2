/*
 * Holds the login reply in three parts: the user's profile in UserBean, the slot photos in
 * PhotoBean, and a first-login flag. All fields are read through getters and none have setters.
 * UserBean keeps two address groups, provice/city/areas and
 * residenceprovince/residencecity/residenceareas.
 */
package com.zenroro.beautifullove.login.bean;

import java.util.List;

/**
 * The data of the login reply: the user's profile, the photos in the profile slots, and whether
 * this was the user's first login. AppDataUtils.saveSp stores it.
 */
public class LoginBean {
    private UserBean user;
    /**
     * The slot each photo belongs to comes from its type, not from its index in this list.
     */
    private List<PhotoBean> photo;
    /**
     * Kept as a string rather than a boolean, so callers compare its text.
     */
    private String isFirstLogin;

    public UserBean getUser() {
        return user;
    }

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    public String getIsFirstLogin() {
        return isFirstLogin;
    }

    public static class UserBean {
        private String id;
        /**
         * loginName is separate from the displayed userName, and uuid is separate from id.
         */
        private String loginName;
        private String uuid;
        private String userName;
        /**
         * An int here, while GiftDetailsBean.GiftBean keeps sex as a string.
         */
        private int sex;
        private String birthday;
        /**
         * height and weight are strings, so a caller that needs a number must parse them itself.
         */
        private String height;
        private String weight;
        private String photo;
        private String brief;
        private String provice;
        private String city;
        private String areas;
        private String national;
        private String residenceprovince;
        private String residencecity;
        private String residenceareas;

        public String getId() {
            return id;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getUuid() {
            return uuid;
        }

        public String getUserName() {
            return userName;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getPhoto() {
            return photo;
        }

        public String getBrief() {
            return brief;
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

        public String getNational() {
            return national;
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
     * A photo in one of the profile slots: type is the slot (0 = head image, 1..5 = photos).
     */
    public static class PhotoBean {
        private String photo;
        /**
         * 0 is the head image and 1..5 are the photo slots, so up to six entries can fill the
         * profile.
         */
        private int type;

        public String getPhoto() {
            return photo;
        }

        public int getType() {
            return type;
        }
    }
}
