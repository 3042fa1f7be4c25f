package com.lorrevel.remay.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's times, which are seconds since the epoch, in the device time zone.
 */
public class TimeUtil {

    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * mode 0: relative time for comments, messages and records ("刚刚", "5分钟前", "3小时前",
     * "2天前", older or future times as yyyy-MM-dd);
     * mode 1: a date, yyyy-MM-dd (coupon validity, birthday; the birthday editor splits it on "-");
     * mode 2: date and time, yyyy-MM-dd HH:mm:ss (order time);
     * mode 3: a date, yyyy.MM.dd (assessment period, joined by "-" by the caller).
     * Any other mode gives yyyy-MM-dd HH:mm.
     */
    public static String getFriendTime(long seconds, int mode) {
        switch (mode) {
            case 0:
                return getRelativeTime(seconds);
            case 1:
                return timeStampToDate(seconds, "yyyy-MM-dd");
            case 2:
                return timeStampToDate(seconds, "yyyy-MM-dd HH:mm:ss");
            case 3:
                return timeStampToDate(seconds, "yyyy.MM.dd");
            default:
                return timeStampToDate(seconds, "yyyy-MM-dd HH:mm");
        }
    }

    private static String getRelativeTime(long seconds) {
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < 0) {
            return timeStampToDate(seconds, "yyyy-MM-dd");
        } else if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return timeStampToDate(seconds, "yyyy-MM-dd");
    }

    /**
     * Parses a date string with the given pattern into seconds since the epoch; 0 when it does not
     * parse.
     */
    public static long strToTimeStamp(String time, String pattern) {
        if (time == null) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            return date.getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String timeStampToDate(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }
}
