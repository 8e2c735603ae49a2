package com.zenroro.beautifullove.login.bean;

/**
 * The data of the SMS-code reply. The app reads nothing from it.
 */
public class GetCodeBean {
}
