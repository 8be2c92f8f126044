/*
 * Converts between millisecond timestamps and date strings, and turns date strings into short
 * display text. The relative-time methods getTime2, getTime3 and getTime5 follow one path. Each
 * picks a slash or dash pattern by which separator the input contains and parses it through toMS.
 * It then sorts the elapsed minutes into minutes, hours or days, and past three days returns a
 * substring of the input. Every method that formats or parses builds its own SimpleDateFormat, so
 * no formatter is shared between calls.
 */
package com.calbedor.bj.zxs.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    //时间戳转时间格式
    public static String formatMS(long ts, String format) {
        // Uses the device's default locale, so locale-dependent pattern parts follow the system
        // setting.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format,
                Locale.getDefault());
        Date date = new Date();
        date.setTime(ts);
        String s = simpleDateFormat.format(date);
        return s;
    }

    // 时间转时间戳
    public static long toMS(String ts, String format) throws ParseException {

        // Throws ParseException when the start of the text does not match the pattern;
        // DateFormat.parse reads only a leading match, so extra trailing text is ignored.
        return new SimpleDateFormat(format, Locale.getDefault()).parse(ts).getTime();

    }

    /**
     * @param time 要转换的时间，格式如 "yyyy-MM-dd HH:mm:ss"
     * @return 日期中的日与今天相同时返回时分，否则返回日期部分
     */
    public static String getTime(String time) {
        // The literal text "null" is treated the same as a missing value.
        if (time == null || "".equals(time) || "null".equals(time)) return "";
        if (time.contains("/")) {
            time = time.replaceAll("/", "-");
        }
        // The input must contain a space between date and time; ch is the index of the first one.
        int ch = time.indexOf(" ");
        byte start = 2;
        // The two characters just before the space, which is the dd part of a yyyy-MM-dd HH:mm:ss
        // value.
        String toTime = time.substring(ch - start, ch);
        String sysTime = "";
        boolean isSame = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        sysTime = format.format(curDate);
        // Only those two day digits are compared with today's; month and year are not checked.
        if (sysTime.substring(ch - start, sysTime.indexOf(" ")).equals(toTime)) {
            isSame = true;
        }
        if (isSame) {
            // On a match, drops the date and the last three characters, so HH:mm:ss becomes HH:mm.
            return time.substring(ch + 1, time.length() - 3);
        } else {
            // Otherwise returns everything before the space, which is the date part.
            return time.substring(0, ch);
        }
    }

    /**
     * 返回时间中的日期（天）
     *
     * @param time 要转换的时间
     * @return 日期
     */
    static public String getDay(String time) {
        Date date;
        try {
            // The separator picks the pattern; input with neither a slash nor a dash is returned
            // unchanged, and a parse failure returns an empty string.
            if (time.contains("/")) {
                date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(time);
            } else if (time.contains("-")) {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            } else {
                date = null;
            }

            SimpleDateFormat formatTimeMonth = new SimpleDateFormat("MM");
            SimpleDateFormat formatTimeDay = new SimpleDateFormat("dd");
            return date != null ? formatTimeDay.format(date) : time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 返回时间中的月份
     *
     * @param time 要转换的时间
     * @return 月份
     */
    static public String getMonth(String time) {

        Date date;
        try {
            // Same separator rule as getDay, but returns the two-digit month.
            if (time.contains("/")) {
                date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(time);
            } else if (time.contains("-")) {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            } else {
                date = null;
            }

            SimpleDateFormat formatTimeMonth = new SimpleDateFormat("MM");
            SimpleDateFormat formatTimeDay = new SimpleDateFormat("dd");
            return date != null ? formatTimeMonth.format(date) : time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    static public String getTime5(String times) {
        String timeResult = "";
        long time = 0L;
        try {
            // Parses without seconds. If parsing fails or neither separator is present, time stays
            // 0, so the elapsed span is the whole epoch age and ends in the substring branch.
            if (times.contains("/")) {
                time = toMS(times, "yyyy/MM/dd HH:mm");
            } else if (times.contains("-")) {
                time = toMS(times, "yyyy-MM-dd HH:mm");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis(); // 本地当前时间戳
        // Elapsed whole minutes; 60, 1440 and 4320 are one hour, one day and three days. Example:
        // 150 minutes gives 150/60 = 2 hours ago. A future time gives a negative count, which
        // lands in the minutes branch.
        long xx = (currentTime - time) / 1000 / 60;
        if (xx < 60) {
            timeResult = xx + "分钟前";
        } else if (xx >= 60 && xx < 1440) {
            timeResult = xx / 60 + "小时前";
        } else if (xx >= 1440 && xx < 4320) {
            timeResult = xx / 60 / 24 + "天前";
        } else {
            // Past three days, returns the first 11 characters: the date plus the following space.
            return times.substring(0, 11);
        }
        return timeResult;

    }

    static public String getTime3(String times) {
        String timeResult = "";
        long time = 0;
        try {
            if (times.contains("/")) {
                time = toMS(times, "yyyy/MM/dd HH:mm:ss");
            } else if (times.contains("-")) {
                time = toMS(times, "yyyy-MM-dd HH:mm:ss");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis(); // 本地当前时间戳
        long xx = (currentTime - time) / 1000 / 60;
        if (xx < 60) {
            timeResult = xx + "分钟前";
        } else if (xx >= 60 && xx < 1440) {
            timeResult = xx / 60 + "小时前";
        } else if (xx >= 1440 && xx < 4320) {
            timeResult = xx / 60 / 24 + "天前";
        } else {
            // Drops the year with substring(5, 11), keeping MM-dd and the following space.
            return times.substring(5, 11);
        }
        return timeResult;

    }

    static public String getTime4(String times) {
        if (!TextUtils.isEmpty(times) && times.length() > 11) {
            // Returns everything from index 11 on, the time of day for a yyyy-MM-dd HH:mm:ss
            // value; returns null for empty or short input.
            return times.substring(11, times.length());
        } else {
            return null;
        }

    }

    static public String getTime2(String times) {
        String timeResult = "";
        long time = 0;
        try {
            if (times.contains("/")) {
                time = toMS(times, "yyyy/MM/dd HH:mm:ss");
            } else if (times.contains("-")) {
                time = toMS(times, "yyyy-MM-dd HH:mm:ss");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure also resets time to 0, so the output falls back to the date
            // substring.
            time = 0;
        }
        long currentTime = System.currentTimeMillis(); // 本地当前时间戳
        long xx = (currentTime - time) / 1000 / 60;
        if (xx < 60) {
            // Under one full minute truncates to 0, which shows the just-now text instead of "0
            // minutes ago".
            if (xx == 0) {
                timeResult = "刚刚";
            } else {
                timeResult = xx + "分钟前";
            }
        } else if (xx >= 60 && xx < 1440) {
            timeResult = xx / 60 + "小时前";
        } else if (xx >= 1440 && xx < 4320) {
            timeResult = xx / 60 / 24 + "天前";
        } else {
            return times.substring(0, 11);
        }
        return timeResult;

    }

    static public String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    static public String getReadCount(String type) {
        String str = "次播放";
        float tmp = 0;
        return tmp + str;
    }

}
