/*
 * Parses "yyyy-MM-dd" strings into epoch milliseconds with a strict parser and derives whole-day
 * counts and countdown text from them. It also measures how long ago the app was installed,
 * through the package manager. countText asks CountType for the count style and takes one of two
 * paths: a whole-day text measured from today's midnight, or a days, hours, minutes and seconds
 * text measured from the current instant.
 */
package com.example.a14409.countdownday.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.example.a14409.countdownday.entity.original.CountType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {
    /**
     * One day is 86,400,000 ms. The trailing L makes the last product long, so later sums such as
     * 30 * DAY, which is 2,592,000,000 ms and beyond int range, stay long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** True within 30 days of the app's first install. */
    public static boolean isOnOneMonth(Context context) {
        try {
            // firstInstallTime is epoch milliseconds, so it subtracts directly from
            // currentTimeMillis.
            long first = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return System.currentTimeMillis() - first < 30 * DAY;
        } catch (PackageManager.NameNotFoundException e) {
            // A package the manager cannot find counts as outside the first month.
            return false;
        }
    }

    /** Whole days from one "yyyy-MM-dd" date to another; a bad date throws. */
    public static long days(String from, String to) throws ParseException {
        // Rounding instead of truncating absorbs a 23- or 25-hour day across a daylight-saving
        // change: 23 hours is 0.958 days and rounds to 1.
        return Math.round((parse(to) - parse(from)) / (double) DAY);
    }

    /**
     * "还有" (to come) or "已经" (gone by) with the days from today to date, and with the hours,
     * minutes and seconds from now unless the count style is ONLY_DAY.
     */
    public static String countText(String date) {
        long target;
        try {
            target = parse(date);
        } catch (ParseException e) {
            // An unparsable or missing-format date yields an empty text, not an exception.
            return "";
        }
        // Any style other than ONLY_DAY falls through to the timed text below.
        if (CountType.getSp().equals(CountType.ONLY_DAY.name())) {
            // Counting from today's midnight makes the result independent of the clock: a date ten
            // days ahead reads 还有10天 at any hour, and a date three days back reads 已经3天.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            long days = Math.round((target - today.getTimeInMillis()) / (double) DAY);
            return (days >= 0 ? "还有" : "已经") + Math.abs(days) + "天";
        }
        // Here the clock matters. For a date 10 days ahead at 15:00 today, the difference is 9
        // days 9 hours, so the text reads 还有9天09时00分00秒.
        long diff = target - System.currentTimeMillis();
        // Working on the absolute value keeps every field positive for past dates; the sign only
        // picks the word.
        long abs = Math.abs(diff);
        return String.format(Locale.CHINA, "%s%d天%02d时%02d分%02d秒", diff >= 0 ? "还有" : "已经",
                abs / DAY, abs / 3600000 % 24, abs / 60000 % 60, abs / 1000 % 60);
    }

    private static long parse(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Strict parsing makes an impossible date such as 2030-02-30 throw instead of rolling over
        // into March.
        format.setLenient(false);
        return format.parse(date).getTime();
    }
}
