package com.zenroro.beautifullove.main.bean;

import java.util.List;

/**
 * Holds the search-condition choices (DataBean).
 */
public class ConditionsForTaDicBean {

    /**
     * The choices for sex (xb), place (cswz) and marriage status (hyzk).
     */
    public static class DataBean {
        private List<ItemBean> xb;
        private List<ItemBean> cswz;
        private List<ItemBean> hyzk;

        public List<ItemBean> getXb() {
            return xb;
        }

        public List<ItemBean> getCswz() {
            return cswz;
        }

        public List<ItemBean> getHyzk() {
            return hyzk;
        }

        /**
         * One choice: its shown name and its value.
         */
        public static class ItemBean {
            private String name;
            private int val;

            public String getName() {
                return name;
            }

            public int getVal() {
                return val;
            }
        }
    }
}
