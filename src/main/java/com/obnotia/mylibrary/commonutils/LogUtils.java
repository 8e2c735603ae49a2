package com.obnotia.mylibrary.commonutils;

import android.util.Log;

/** Error-level log lines under one tag. */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
