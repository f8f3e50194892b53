package com.obvadex.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for display. Times are milliseconds, except that formartTimeHowLong also takes the
 * server's second timestamps (any value below 10^11, i.e. before 1973 in milliseconds), and an int
 * time is seconds.
 */
public class DateUtils {
    public final long ONE_MINUTES = 60 * 1000L;
    public final long ONE_HOUR = 60 * ONE_MINUTES;
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;
    private static DateUtils sInstance;

    public static synchronized DateUtils instance() {
        if (sInstance == null) {
            sInstance = new DateUtils();
        }
        return sInstance;
    }

    public String getStringDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** A time in an int field, which holds the server's seconds (milliseconds of today overflow it). */
    public String getStringDate(int seconds, String pattern) {
        return getStringDate(seconds * 1000L, pattern);
    }

    /**
     * "刚刚" under a minute, then minutes, hours and days ago, then the date.
     */
    public String formartTimeHowLong(long time) {
        long millis = time < 100000000000L ? time * 1000 : time;
        long past = System.currentTimeMillis() - millis;
        if (past < ONE_MINUTES) {
            return "刚刚";
        } else if (past < ONE_HOUR) {
            return past / ONE_MINUTES + "分钟前";
        } else if (past < ONE_DAY) {
            return past / ONE_HOUR + "小时前";
        } else if (past < 30 * ONE_DAY) {
            return past / ONE_DAY + "天前";
        }
        return getStringDate(millis, "yyyy-MM-dd");
    }

    public int getNowYear() {
        return getIntYear(System.currentTimeMillis());
    }

    public int getNowMonth() {
        return getIntMonth(System.currentTimeMillis());
    }

    public int getIntYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }

    public int getIntMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.MONTH) + 1;
    }

    public long getNowDate() {
        return System.currentTimeMillis();
    }
}
