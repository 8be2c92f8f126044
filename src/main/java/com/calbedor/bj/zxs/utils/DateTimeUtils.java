/*
 * Formats epoch milliseconds and turns date-time strings into date parts or relative labels. Each
 * parser picks its pattern by checking for "/" first and then "-", so a string holding both is
 * read as the slash form. The relative-time methods all go through parseMillis and then sort the
 * elapsed whole minutes into minutes, hours or days ago. From three days on they fall back to a
 * substring of the input. Every call builds its own SimpleDateFormat, so calls share no formatter
 * state.
 */
package com.calbedor.bj.zxs.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateTimeUtils {

    /**
     * Uses the device's default locale and time zone, so format "HH:mm" on a moment at 21:05 local
     * time gives "21:05".
     */
    public static String formatTime(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        Date date = new Date();
        date.setTime(time);
        return sdf.format(date);
    }

    public static String formatDate(long time) {
        Date date = new Date(time);
        // Output always has the form "2018-04-27", in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String str = sdf.format(date);
        return str;
    }

    //根据字符串日期获取日
    public static String getDay(String timeStr) {
        Date date = null;
        try {
            // If the string has neither separator, date stays null and the input is returned
            // unchanged. If it has one but does not parse, the method returns an empty string.
            if(timeStr.contains("/")) {
                date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(timeStr);
            }else if(timeStr.contains("-")){
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeStr);
            }

            SimpleDateFormat sdf = new SimpleDateFormat("MM");
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd");
            if (date != null) {
                // For example, "2018/04/27 21:05:51" gives "27".
                String day = sdf1.format(date);
                return day;
            }
            return timeStr;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
    //根据字符串日期获取月
    public static String getMonth(String timeStr) {
        Date date = null;
        try {
            // Same dispatch and fallbacks as getDay, but returns the two-digit month, so
            // "2018-04-27 21:05:51" gives "04".
            if(timeStr.contains("/")) {
                date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(timeStr);
            }else if(timeStr.contains("-")){
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeStr);
            }

            SimpleDateFormat sdf = new SimpleDateFormat("MM");
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd");
            if (date != null) {
                String day = sdf.format(date);
                return day;
            }
            return timeStr;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getPlayCountText(String count) {
        return 0.0F + "次播放";
    }

    /**
     * 格式化时间
     * @param publishTime   数据源：2018/04/27 21:05:51
     * @return  与当前日期同日时返回 21:05，否则返回 2018-04-27
     */
    public static String getDisplayDate(String publishTime) {
        String ret = "";
        // Null, empty and the literal text "null" all give an empty string.
        if((publishTime != null) && !("".equals(publishTime)) && !("null".equals(publishTime))) {
            if(publishTime.contains("/")){
                // Slashes become dashes so that both input forms compare against the
                // dash-formatted current date below.
                publishTime = publishTime.replaceAll("/","-");
            }
            // The input must hold a space between date and time; otherwise i is -1 and the
            // substring below throws.
            int i = publishTime.indexOf(" ");
            // e.g. "2018-04-27 21:05:51": i = 10 and the date is "2018-04-27". The same-day result is
            // "21:05", otherwise it is "2018-04-27".
            String pubDayInt = publishTime.substring(0, i);//2018年4月26日为2018-04-26
            // Formats the current time with the same dash pattern so that its date part can be
            // compared as text with the publish date.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String currentTime = formatter.format(curDate);
            int index_cur = currentTime.indexOf(" ");
            // Takes the whole year-month-day part before the space.
            String curDayInt = currentTime.substring(0, index_cur);
            // Year, month and day are all compared.
            if (curDayInt.equals(pubDayInt)) {
                // Cutting the last three characters drops ":51", leaving hours and minutes.
                ret = publishTime.substring(i + 1, publishTime.length() - 3);
            } else {
                ret = publishTime.substring(0, i);
            }
        }
        return ret;
    }

    /*1.指定时间字符串转换为Date类型的
     *2.当前时间与指定时间相减转换为秒
     *3.将秒转化为分钟-->得到分钟
     *4.分钟---》
     *小时
     */
    public static String getRelativeTime(String timeStr) {
        // If the string has no separator or fails to parse, time stays 0, so elapsed minutes count
        // from the epoch and the date-substring branch runs.
        long time = 0;
        try {
            if(timeStr.contains("/")) {
                time = parseMillis(timeStr, "yyyy/MM/dd HH:mm:ss");
            }else if(timeStr.contains("-")){
                time = parseMillis(timeStr, "yyyy-MM-dd HH:mm:ss");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Integer division truncates: 59 seconds gives 0 minutes ("刚刚"), 150 minutes gives 2 hours
        // and 4000 minutes gives 2 days.
        long min = ((System.currentTimeMillis() - time) / 1000) / 60;
        if (min < 60) {
            if (min == 0) {
                return "刚刚";
            } else {
                return min + "分钟前";
            }
        } else if (min >= 60 && min < 24 * 60) {
            return min / 60 + "小时前";
        } else if (min >= 24 * 60 && min < 3 * 24 * 60) {
            return min / 60 / 24 + "天前";
        } else {
            // From three days on, characters 5 to 10 are returned, so "2018-04-27 21:05:51" gives
            // "04-27 " with a trailing space.
            return timeStr.substring(5, 11);
        }
    }

    public static String getRelativeMinutes(String dateStr) {
        long time = 0;
        try {
            if(dateStr.contains("/")) {
                time = parseMillis(dateStr, "yyyy/MM/dd HH:mm:ss");
            }else if(dateStr.contains("-")){
                time = parseMillis(dateStr, "yyyy-MM-dd HH:mm:ss");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        long min = ((System.currentTimeMillis() - time) / 1000) / 60;
        // There is no "刚刚" case here, so under a minute gives "0分钟前".
        if (min < 60) {
            return min + "分钟前";
        } else if (min >= 60 && min < 24 * 60) {
            return min / 60 + "小时前";
        } else if (min >= 24 * 60 && min < 3 * 24 * 60) {
            return min / 60 / 24 + "天前";
        } else {
            return dateStr.substring(5, 11);
        }
    }

    public static String getTimePart(String pubDate){
        String time  = null;
        // Returns null for empty strings and for strings of 11 characters or fewer. Otherwise it
        // returns everything from index 11, so "2018-04-27 21:05:51" gives "21:05:51".
        if(!TextUtils.isEmpty(pubDate) && pubDate.length() > 11){
            time = pubDate.substring(11,pubDate.length());
        }
        return time;
    }

    public static String getRelativeMinutePrecision(String timeStr){
        long time = 0;
        try {
            if(timeStr.contains("/")) {
                // These patterns stop at minutes. DateFormat.parse(String) need not consume the
                // whole text, so input with trailing seconds still parses and the seconds are
                // ignored.
                time = parseMillis(timeStr, "yyyy/MM/dd HH:mm");
            }else if(timeStr.contains("-")){
                time = parseMillis(timeStr, "yyyy-MM-dd HH:mm");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        long min = ((System.currentTimeMillis() - time) / 1000) / 60;
        if (min < 60) {
            return min + "分钟前";
        } else if (min >= 60 && min < 24 * 60) {
            return min / 60 + "小时前";
        } else if (min >= 24 * 60 && min < 3 * 24 * 60) {
            return min / 60 / 24 + "天前";
        } else {
            // The fallback keeps the year, so "2018-04-27 21:05" gives "2018-04-27 ".
            return timeStr.substring(0, 11);
        }
    }

    /**@desc 去除年份信息
     * @param dateTime  年-月-日 + 时间，比如2019-09-07 02:49 （去除年：09-07）
     * @return 去除年份后的月-日
     */
    public static String trimYear(String dateTime){
        String day = dateTime;
        if(dateTime.contains(" ")){
            String[] temps = dateTime.split(" ");
            // Only a date part longer than 6 characters is trimmed. Input without a space is
            // returned whole.
            if(temps[0].length()>6){
                day = temps[0].substring(5);
            }
        }
        return day;
    }
    //相对时间或者 月-日
    public static String getRelativeTimeOrMonthDay(String timeStr) {
        long time = 0;
        try {
            if(timeStr.contains("/")) {
                time = parseMillis(timeStr, "yyyy/MM/dd HH:mm:ss");
            }else if(timeStr.contains("-")){
                time = parseMillis(timeStr, "yyyy-MM-dd HH:mm:ss");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Same minute buckets and same month-day substring fallback as getRelativeTime.
        long min = ((System.currentTimeMillis() - time) / 1000) / 60;
        if (min < 60) {
            if (min == 0) {
                return "刚刚";
            } else {
                return min + "分钟前";
            }
        } else if (min >= 60 && min < 24 * 60) {
            return min / 60 + "小时前";
        } else if (min >= 24 * 60 && min < 3 * 24 * 60) {
            return min / 60 / 24 + "天前";
        } else {
            return timeStr.substring(5, 11);
        }
    }
    //相对时间或者原日期
    public static String getRelativeTimeOrDate(String timeStr) {
        long time = 0;
        try {
            if(timeStr.contains("/")) {
                time = parseMillis(timeStr, "yyyy/MM/dd HH:mm:ss");
            }else if(timeStr.contains("-")){
                time = parseMillis(timeStr, "yyyy-MM-dd HH:mm:ss");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        long min = ((System.currentTimeMillis() - time) / 1000) / 60;
        if (min < 60) {
            if (min == 0) {
                return "刚刚";
            } else {
                return min + "分钟前";
            }
        } else if (min >= 60 && min < 24 * 60) {
            return min / 60 + "小时前";
        } else if (min >= 24 * 60 && min < 3 * 24 * 60) {
            return min / 60 / 24 + "天前";
        } else {
            // The fallback keeps the year as the first 11 characters, for example "2018-04-27 ".
            return timeStr.substring(0, 11);
        }
    }

    //字符串转换为时间
    //yyyy/MM/dd HH:mm:ss  yyyy-MM-dd HH:mm:ss
    public static long parseMillis(String str, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // Throws ParseException when the start of str does not match format. The callers above
        // catch it and keep time at 0.
        Date date = sdf.parse(str);
        return date.getTime();
    }
}
