package com.zenroro.beautifullove.wxapi;

/**
 * The data of the withdrawal (transfer) reply; the app reads nothing from it.
 */
public class UserInfoBean {
}
