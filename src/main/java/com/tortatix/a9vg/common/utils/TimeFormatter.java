package com.tortatix.a9vg.common.utils;

import com.obvadex.base.utils.DateUtils;

import java.util.Calendar;

/**
 * Formats the server's times, given in seconds or in milliseconds (a value below 10^12 counts as
 * seconds).
 */
public class TimeFormatter {

    private static final TimeFormatter INSTANCE = new TimeFormatter();

    private TimeFormatter() {
    }

    public static TimeFormatter getInstance() {
        return INSTANCE;
    }

    public static TimeFormatter instance() {
        return INSTANCE;
    }

    private static long millis(long time) {
        return time < 1_000_000_000_000L ? time * 1000L : time;
    }

    /** How long ago: "刚刚", "5分钟前", "3小时前", "2天前", then the date. */
    public String format(long time) {
        return DateUtils.instance().formartTimeHowLong(millis(time));
    }

    /** Date and time, "yyyy-MM-dd HH:mm". */
    public String formatTime(long time) {
        return DateUtils.instance().getStringDate(millis(time), "yyyy-MM-dd HH:mm");
    }

    /** The date, "yyyy-MM-dd". */
    public String formatDate(long time) {
        return DateUtils.instance().getStringDate(millis(time), "yyyy-MM-dd");
    }

    public boolean isSameDay(long first, long second) {
        Calendar a = calendar(first);
        Calendar b = calendar(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** The day of the month. */
    public int getDay(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis(time));
        return calendar;
    }
}
