package com.zenroro.beautifullove.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods a cafe offers (goods, or onLinegoods for an online cafe) and validtime, the minutes
 * a gift stays valid.
 */
public class GoodsBeans {
    private List<GoodsBean> goods;
    private List<GoodsBean> onLinegoods;
    private int validtime;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<GoodsBean> getOnLinegoods() {
        return onLinegoods;
    }

    public int getValidtime() {
        return validtime;
    }

    /**
     * A goods item; newPrice 0 means no discount. select is the client-side pick state.
     */
    public static class GoodsBean implements Serializable {
        private String id;
        private String name;
        private String picture;
        private double price;
        private double newPrice;
        private int select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public double getPrice() {
            return price;
        }

        public double getNewPrice() {
            return newPrice;
        }

        public void setNewPrice(double newPrice) {
            this.newPrice = newPrice;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
