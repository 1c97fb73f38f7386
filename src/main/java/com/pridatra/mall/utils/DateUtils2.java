package com.pridatra.mall.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期：当天（yyyy-MM-dd）、当天零点、相差天数
 */
public class DateUtils2 {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 时间戳所在当天零点的时间戳
     */
    public static long formatMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 两个日期相隔的自然日数（end 晚于 start 为正）
     */
    public static long daysBetween(Date start, Date end) {
        return Math.round((formatMillis(end.getTime()) - formatMillis(start.getTime())) / (double) DAY_MILLIS);
    }
}
