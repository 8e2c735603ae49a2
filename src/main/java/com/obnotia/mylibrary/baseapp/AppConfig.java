/*
 * Holds static app settings: a fixed debug log tag and three mutable static strings, one of which
 * starts empty.
 */
package com.obnotia.mylibrary.baseapp;

public class AppConfig{
    //debug模式下TAG
    public final static String DEBUG_TAG = "logger";
    public static String API_FIRE_TOKEN = "YOUR_API_FIRE_TOKEN";
    public static String APP_FIRE_ID = "YOUR_APP_FIRE_ID";
    public static String APP_ID = "";

}
