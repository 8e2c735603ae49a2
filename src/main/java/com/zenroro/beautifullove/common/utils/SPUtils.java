/*
 * Wraps one private preferences file named by PREFERENCE_NAME. Each setter opens an editor, writes
 * one value and applies it. Each getter reads one value with a fixed default, and every call looks
 * the file up again through getSp.
 */
package com.zenroro.beautifullove.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one SharedPreferences file. A missing string reads as
 * "" and a missing boolean as false.
 */
public class SPUtils {
    public static final String PREFERENCE_NAME = "app_config";

    public static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void setSharedStringData(Context context, String key, String value) {
        // apply changes the in-memory value at once, so a later read sees it, and writes the file
        // in the background.
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getSharedStringData(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getSharedBooleanData(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static void setSharedIntData(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    /**
     * All the given keys are removed in one edit with a single apply; with no keys, an empty edit
     * is applied.
     */
    public static void remove(Context context, String... keys) {
        SharedPreferences.Editor editor = getSp(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
