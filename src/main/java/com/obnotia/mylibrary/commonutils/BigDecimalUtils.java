package com.obnotia.mylibrary.commonutils;

import java.math.BigDecimal;

/** Exact decimal arithmetic on numbers given as text. */
public class BigDecimalUtils {

    /** a + b, e.g. jia("0.1", "0.2") is "0.3". */
    public static String jia(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).toPlainString();
    }
}
