package com.zenroro.beautifullove.main.bean;

import java.util.List;

/**
 * Holds the goods of a cafe (DataBean).
 */
public class QueryGoodsPriceBean {

    /**
     * The goods of a cafe.
     */
    public static class DataBean {
        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * A goods item and its price.
         */
        public static class GoodsBean {
            private String id;
            private double price;

            public String getId() {
                return id;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
