/*
 * Reports whether the current clock time has reached a fixed start moment parsed from a literal in
 * the local time zone, logging which way the check went.
 */
package com.calbedor.bj.zxs.utils;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NationalDayUtils {
    public static boolean isNationalDayStarted(){
        /**
         *  判断国庆的活动是否开始了
         */
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date sysDate = new Date(System.currentTimeMillis());//当前时间

            Date startDate = sdf.parse("2019-10-01 00:00");

            // Equal times count as started; a parse failure is logged and reads as not started.
            if(sysDate.getTime() >= startDate.getTime()){
                Logger.d("国庆节开始了");
                return true;
            }else{
                Logger.d("还没到国庆节开始");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.d("异常");
            return false;
        }
    }

}
