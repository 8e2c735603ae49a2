package com.zenroro.beautifullove.main.bean;

/**
 * The data of the WeChat-authorisation replies; the app reads only the reply code.
 */
public class UserWxBean {
}
