/*
 * Turns Unix timestamps in seconds, mostly passed as decimal strings, into display patterns, and
 * also parses a date and produces the current time in seconds. Each formatter multiplies the
 * seconds by 1000 for Date and builds a fresh SimpleDateFormat per call in the device's default
 * locale and time zone, so no state is shared between calls.
 */
package com.calbedor.bj.zxs.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间转换工具类
 */
public class DateFormatUtils {
    /**
     * Long.valueOf throws NumberFormatException for null, empty or non-numeric input, here and in
     * the other String formatters; only formatDateTimeMinute checks for that first.
     */
    public static String formatShortDateTime(String datetime) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
        Long time = Long.valueOf(datetime);
        return format.format(new Date(time * 1000));
    }

    public static String formatDateWeekday(String shorttime) {
        // EEEE gives the full weekday name in the default locale, placed after two spaces.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd  EEEE");
        Long time = Long.valueOf(shorttime);
        return format.format(new Date(time * 1000));
    }

    public static String formatHourMinute(String shorttime) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Long time = Long.valueOf(shorttime);
        return format.format(new Date(time * 1000));
    }

    public static String formatTimeOfDay(String shorttime) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Long time = Long.valueOf(shorttime);
        return format.format(new Date(time * 1000));
    }

    public static String formatMonthDay(String shorttime) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        Long time = Long.valueOf(shorttime);
        return format.format(new Date(time * 1000));
    }

    public static String formatYear(String shorttime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Long time = Long.valueOf(shorttime);
        return format.format(new Date(time * 1000));
    }

    public static String formatDateDots(long datetime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(new Date(datetime * 1000));
    }

    public static String formatDateTimeMinute(String datetime) {

        // Empty input, null or the literal text "null" yield an empty string instead of a parse
        // failure.
        if (TextUtils.isEmpty(datetime) || "null".equals(datetime)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long time = Long.valueOf(datetime);
        return format.format(new Date(time * 1000));
    }

    public static String formatDateTimeSeconds(String datetime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(Long.valueOf(datetime) * 1000));
    }

    public static String currentTimestamp() {
        long currenttimemilliS=System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date( currenttimemilliS );

        long unixTime = date.getTime();
        // Keeping the first 10 digits of the millisecond count turns it into whole seconds, e.g.
        // 1234567890123 becomes "1234567890"; this relies on the count having 13 digits.
        String time = String.valueOf(unixTime).substring(0,10);
        return time;
    }

    public static String getChineseWeekday(Date date) {
        String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
        // from 0 to 6.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0){
            w = 0;
        }
        return weekDays[w];
    }
    public static Date parseDate(String date) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            // Text that does not match yyyy-MM-dd, or null, ends in the empty catch, and the
            // method returns null.
            d = dateformat.parse(date);
        } catch (Exception e) {

        }
        return d;
    }
}
