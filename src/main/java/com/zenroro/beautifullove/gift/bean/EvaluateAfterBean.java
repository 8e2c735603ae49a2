package com.zenroro.beautifullove.gift.bean;

/**
 * The data of the evaluation reply (a list); the app reads nothing from it.
 */
public class EvaluateAfterBean {
}
