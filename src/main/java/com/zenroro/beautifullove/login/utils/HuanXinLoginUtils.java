/*
 * Declares two static methods, each taking a Context, and both have empty bodies.
 */
package com.zenroro.beautifullove.login.utils;

import android.content.Context;

public class HuanXinLoginUtils {
    public static void loginHuanXinIM(Context context){
    }

    public static void logoutHuaiXinIM(Context context){
    }
}
