/*
 * Holds a goods order awaiting confirmation: its OrderDetailsBean items plus the consignee, phone,
 * address, item count and total. The order total arrives as a String, while each item's goodsTotal
 * is a double, so the two must be converted before they can be compared or summed.
 */
package com.zenroro.beautifullove.main.bean;

import java.util.List;

/**
 * A goods order to confirm: its items, delivery details and total.
 */
public class HtmlGoodsBean {
    private List<OrderDetailsBean> orderDetails;
    private String consignee;
    private String telephone;
    private String address;
    /**
     * A count stored on its own, not derived from the size of orderDetails.
     */
    private int num;
    private String orderPrice;

    public List<OrderDetailsBean> getOrderDetails() {
        return orderDetails;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

    public int getNum() {
        return num;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    /**
     * An item of the order.
     */
    public static class OrderDetailsBean {
        private String name;
        private String picture;
        private double goodsTotal;

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public double getGoodsTotal() {
            return goodsTotal;
        }
    }
}
