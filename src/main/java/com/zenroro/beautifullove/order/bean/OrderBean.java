/*
 * Serializable order record whose fields are filled from outside; only orderNo has a setter, so
 * the other values can be read but not changed through this class.
 */
package com.zenroro.beautifullove.order.bean;

import com.zenroro.beautifullove.main.bean.GoodsBeans;
import java.io.Serializable;
import java.util.List;

/**
 * An order: its number (all a details screen needs to load it), cafe, payment (payWay 1 =
 * WeChat, 2 = Alipay), note and goods.
 */
public class OrderBean implements Serializable {
    private String orderNo;
    private String cafeName;
    private String payTime;
    private int payWay;
    private String orderPrice;
    private String orderNote;
    /**
     * Stays null until filled from outside, as this class has no setter for it.
     */
    private List<GoodsBeans.GoodsBean> goods;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCafeName() {
        return cafeName;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public List<GoodsBeans.GoodsBean> getGoods() {
        return goods;
    }
}
