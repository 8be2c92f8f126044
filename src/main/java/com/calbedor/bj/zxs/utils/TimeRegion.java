/*
 * Compares the current clock time with one fixed moment parsed from a pattern string, and reports
 * whether that moment has been reached, logging either outcome.
 */
package com.calbedor.bj.zxs.utils;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeRegion {

    /**
     * 判断是否国庆开始时间
     */
    public static boolean isAfterNationalDay() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date current = new Date(System.currentTimeMillis());
            // The moment is parsed again on every call; a parse failure goes to the catch and
            // counts as not reached.
            Date nationalDay = format.parse("2019-10-01 00:00");
            // Using >= means the exact instant already counts as reached.
            if (current.getTime() >= nationalDay.getTime()) {
                Logger.i("国庆节开始了");
                return true;
            } else {
                Logger.i("还没到国庆节开始");
                return false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            Logger.i("异常");
            return false;
        }
    }

}
