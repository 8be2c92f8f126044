package com.calbedor.bj.zxs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeBetweenUtil {

    /**
     * 把String类型时间与系统时间比较，得出时间间隔的描述
     * @param before 时间
     * @param after  系统时间
     * @param str    超过3天时返回的文字
     * @return 刚刚 或者 XX分钟前 或者 XX小时前 或者 XX天前 或者 str
     */
    public static String timeBetween(String before, long after, String str){
        long beforeTime = getStringToDate(before);//从String类型时间转化成 Long类型时间
        long afterTime = after;
        long time = afterTime - beforeTime;//系统时间减去参数时间  获得毫秒数
        // Integer division truncates: 90 min gives minute 90 and hour 1, so "1小时前"; 71 h 59 min
        // gives day 2. A future time gives a negative value and "刚刚".
        long minute = time/(1000 * 60);//时间间隔(分钟)
        if (minute < 1) {
            return "刚刚";
        } else if(1 <= minute && minute < 60){
            String min = String.valueOf(minute);//分钟  转型成  String类型
            return min + "分钟前";
        } else {
            long hour = time/(1000 * 60 * 60);//时间间隔(小时)
            if(1 <= hour && hour < 24){
                String h = String.valueOf(hour);
                return h +"小时前";
            } else {
                long day = time/(1000 * 60 * 60 * 24);//时间间隔(天)
                if(1 <= day && day < 3){
                    String d = String.valueOf(day);
                    return d +"天前";
                }else {
                    String beforeDay = str;
                    return beforeDay;
                }
            }
        }
    }

    /**
     * 把String类型时间转变成Date时间，再把Date时间转成系统的Long毫秒数
     * @param time
     * @return long类型毫秒数
     */
    public static long getStringToDate(String time){
        // Parsed in the device's default time zone. A new formatter per call means threads never
        // share one.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//日期格式
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();	//把Date时间转成系统的Long毫秒数
    }
}
