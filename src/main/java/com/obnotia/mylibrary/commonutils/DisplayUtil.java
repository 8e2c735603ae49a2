package com.obnotia.mylibrary.commonutils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/** Screen sizes and unit conversion. */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** sp to pixels with the system's display metrics. */
    public static int sp2px(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }
}
