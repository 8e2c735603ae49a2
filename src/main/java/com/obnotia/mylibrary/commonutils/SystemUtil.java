package com.obnotia.mylibrary.commonutils;

import android.os.Build;

/** Facts about the device. */
public class SystemUtil {

    /** The device brand as the system reports it (Build.BRAND), e.g. "HUAWEI". */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
