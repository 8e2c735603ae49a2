package com.zenroro.beautifullove.order.bean;

import java.io.Serializable;

/**
 * The data of an order reply: the order and what to pay it with (pay): for Alipay the order
 * string, for WeChat the WeChat pay fields as JSON (read as a WxPayBean); payWay 1 = WeChat, 2 = Alipay.
 */
public class PayBean implements Serializable {
    private String orderNo;
    private String pay;
    private String payTime;
    private int payWay;
    private String orderPrice;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPay() {
        return pay;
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
}
