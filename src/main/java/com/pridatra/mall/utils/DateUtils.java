/*
 * Formats a timestamp as a Chinese year-month-day date followed by the weekday, and parses a date
 * string with a given pattern into epoch milliseconds, both in the device's default time zone.
 */
package com.pridatra.mall.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     *
     * @param timestamp
     * @return xxxx年xx月xx日 每周第几天
     */
    public static String formatDateWithWeek(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String str = sdf.format(new Date(timestamp));

        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timestamp));

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes weekDays
        // from Sunday. For example, a Wednesday gives 4 − 1 = 3, which is "周三".
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

        str += " " + weekDays[w];
        return str;
    }


    public static long parseDate(String dateStr,String pattern){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // On failure the result is 0, which callers cannot tell apart from the epoch itself.
            return 0;
        }
    }
}
