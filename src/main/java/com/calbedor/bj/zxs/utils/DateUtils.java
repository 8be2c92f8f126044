/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into milliseconds and into a short Chinese relative
 * label, falling back to a caller-supplied display string for older times.
 */
package com.calbedor.bj.zxs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /*** 将时间字符串解析为时间,格式为:yyyy-MM-dd HH:mm:ss* @param time* @return*/
    public static long parseTime(String time) {
        SimpleDateFormat formatter =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If parsing fails this stays the current time, so with curTime near now a bad string
        // yields 刚刚 in formatRelativeTime.
        Date date = new Date();
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime();
    }

    public static String formatRelativeTime(String oldTime,long curTime,String oldTimeStr){
        //先将oldTime 解析成Long类型
        long oldTimeParsed = parseTime(oldTime);
        //再与curTime作减法运算 得到时间差
        long timeSpan = curTime - oldTimeParsed;
        //若时间差小于1分钟 距离现在 刚刚,小于1小时 X分钟前 大于1小时小于24小时X小时前 大于24小时小于72小时 X天前 其余的原时间显示
        //可以先与一分钟的毫秒比较看是否大于它,不是 再与一小时的毫秒比较看是否大于它,直到与一天的毫秒比较看是否大于它
        //若不是 则与3天的毫秒比较看是否小于它,最后才相应原时间字符串

        if(timeSpan/(1000*60)<1){//若比1分钟的毫秒还要小,说明刚刚才发布,直接返回刚刚字符串
            // A negative span, when oldTime is later than curTime, also returns here.
            return "刚刚";
        }
        //若timeSpan大于1分钟的毫秒数,先将其转为分钟格式的字符串,若转换的分钟处于1-60min之间则显示分钟,若处于60min-24h之间则显示小时,若时间处于1天 到3天之间则显示天,若大于3天,则直接显示原时间字符串
        if( 1<=(timeSpan/(1000*60))  && timeSpan/(1000*60) <60  ){
            String str = String.valueOf(timeSpan/(1000*60));//转为分钟格式的字符串
            return str+"分钟前";
        }
        // Reached only at 60 minutes or more; a 90-minute span gives 1 hour, so "1小时前".
        if( 1<=(timeSpan/(1000*60*60))  && timeSpan/(1000*60*60) <24  ){
            String str = String.valueOf(timeSpan/(1000*60*60));//转为小时格式的字符串
            return str+"小时前";
        }
        if( 1<=(timeSpan/(1000*60*60*24))  && timeSpan/(1000*60*60*24) <3  ){
            String str = String.valueOf(timeSpan/(1000*60*60*24));//转为天格式的字符串
            return str+"天前";
        }
        // Spans of three days or more, e.g. 72 hours, return oldTimeStr unchanged.
        return oldTimeStr;
    }
}
