/*
 * Holds the members who punched in at one cafe, together with that cafe's onLine kind. Each
 * PunchClockBean is Serializable, so a whole member can be passed on as one object. Its copy
 * constructor builds a new object with the same field values. Apart from that constructor, nothing
 * shown sets a field, so the values come from outside the class.
 */
package com.zenroro.beautifullove.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The members who punched in at a cafe; onLine 1 = a cafe on the map, 2 = an online cafe.
 */
public class CoffeeDetailsBean {
    private List<PunchClockBean> punchClock;
    /**
     * This onLine belongs to the cafe as a whole, not to any single punched-in member.
     */
    private int onLine;

    public List<PunchClockBean> getPunchClock() {
        return punchClock;
    }

    public int getOnLine() {
        return onLine;
    }

    /**
     * A member who punched in (sex 1 = man); userRecord 0 = not yet dated by the user.
     */
    public static class PunchClockBean implements Serializable {
        private String id;
        private int userRecord;
        private String userName;
        private String photo;
        private int sex;
        private int age;
        private String constellation;
        private String city;
        private String areas;
        private String height;

        public String getId() {
            return id;
        }

        public int getUserRecord() {
            return userRecord;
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

        public String getCity() {
            return city;
        }

        public String getAreas() {
            return areas;
        }

        public String getHeight() {
            return height;
        }

        /**
         * Declared explicitly because adding the copy constructor removes Java's implicit
         * no-argument constructor.
         */
        public PunchClockBean() {
        }

        /**
         * A copy of bean.
         */
        public PunchClockBean(PunchClockBean bean) {
            // All ten fields are copied one by one, so a field added to the class must be added
            // here too, or the copy keeps its default. A null bean throws NullPointerException on
            // the first access.
            this.id = bean.id;
            this.userRecord = bean.userRecord;
            this.userName = bean.userName;
            this.photo = bean.photo;
            this.sex = bean.sex;
            this.age = bean.age;
            this.constellation = bean.constellation;
            this.city = bean.city;
            this.areas = bean.areas;
            this.height = bean.height;
        }
    }
}
