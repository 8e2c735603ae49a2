package com.obnotia.mylibrary.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date formatting and parsing in the device time zone. */
public class TimeUtil {

    /** Server time stamps, e.g. "createtime". */
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatMDHM = "MM-dd HH:mm";
    public static final String dateFormatMDHMM = "MM月dd日 HH:mm";

    /** Current date and time as a stamp fit for a file name, e.g. "20240131154502". */
    public static String getCurrentDay() {
        return getCurrentDate("yyyyMMddHHmmss");
    }

    public static String getCurrentDate(String format) {
        return formatData(format, System.currentTimeMillis());
    }

    /** Milliseconds of the date in the given format; 0 when it does not parse. */
    public static long getDatelongMills(String format, String date) {
        if (date == null) return 0;
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatData(String format, long millis) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    public static String getStringByFormat(long millis, String format) {
        return formatData(format, millis);
    }

    /** A duration as hours and minutes, e.g. "1小时30分钟", "24小时", "30分钟". */
    public static String getFriendTimeOfferHHMM(long millis) {
        long minutes = millis / 60000;
        long hours = minutes / 60;
        minutes = minutes % 60;
        if (hours == 0) return minutes + "分钟";
        if (minutes == 0) return hours + "小时";
        return hours + "小时" + minutes + "分钟";
    }
}
