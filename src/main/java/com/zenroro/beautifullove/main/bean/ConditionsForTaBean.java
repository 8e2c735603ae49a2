/*
 * Wraps the user's saved search conditions in one nested DataBean made of ints and a constellation
 * string. The outer class has no fields of its own and only groups the type. Every field has a
 * getter only.
 */
package com.zenroro.beautifullove.main.bean;

/**
 * Holds the saved search conditions (DataBean).
 */
public class ConditionsForTaBean {

    /**
     * The user's saved search conditions; id 0 = none saved yet.
     */
    public static class DataBean {
        private int id;
        private int gender;
        /**
         * The age and height bounds are two independent ints each, and any ordering between min
         * and max is left to the code that fills them.
         */
        private int min_age;
        private int max_age;
        private int search_position;
        private int marriage_status;
        private int min_height;
        private int max_height;
        private String constellation;

        public int getId() {
            return id;
        }

        public int getGender() {
            return gender;
        }

        public int getMin_age() {
            return min_age;
        }

        public int getMax_age() {
            return max_age;
        }

        public int getSearch_position() {
            return search_position;
        }

        public int getMarriage_status() {
            return marriage_status;
        }

        public int getMin_height() {
            return min_height;
        }

        public int getMax_height() {
            return max_height;
        }

        public String getConstellation() {
            return constellation;
        }
    }
}
