package com.zenroro.beautifullove.main.bean;

/**
 * The data of the punch-in reply; the app reads nothing from it.
 */
public class PuchCardBean1 {
}
