/*
 * Converts between dates, formatted strings and millisecond timestamps. Each method builds its own
 * SimpleDateFormat, so no formatter is shared between calls. Several formatting methods also write
 * their result to the Android error log.
 */
package com.evranix.lawenforcement.util;

import android.util.Log;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {

    /**
     * Returns epoch milliseconds for text read with the given SimpleDateFormat pattern. Text the
     * pattern cannot read raises ParseException from parseDate instead of returning a value.
     */
    public static long parseToMillis(String text, String pattern) throws ParseException {
        Date date = parseDate(text, pattern);
        if (date == null) {
            return 0L;
        }
        long time = date.getTime();
        return time;
    }

    public static String currentDateTime() {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String ctime = sdf.format(now);
        Log.e("时间格式: ", ctime);
        return ctime;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text and returns its epoch milliseconds as a decimal string.
     * Any failure, including null or badly shaped input, is printed and gives a null result
     * instead of an exception.
     */
    public static String toMillisString(String dateStr) {
        String datetime;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            datetime = String.valueOf(simpleDateFormat.parse(dateStr).getTime());
        } catch (Exception e) {
            e.printStackTrace();
            datetime = null;
        }
        return datetime;
    }

    /**
     * 格式化时间 yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String ctime = sdf.format(date);
        Log.e("时间格式: ", ctime);
        return ctime;
    }

    /**
     * 将指定的日期（yyyy-MM-dd）加上或者减去若干天
     *
     * @param date    需要操作的日期
     * @param addDays 需要加上的天数，如果为负数就是减去
     */
    public static String addDays(Date date, int addDays) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DATE);
        // Calendar is lenient by default, so a day past the month's end rolls over. For example,
        // 30 January plus 5 sets day 35 and yields 4 February, and a negative count moves back
        // across month starts the same way.
        cal.set(Calendar.DATE, day + addDays);
        Date date2 = null;
        try {
            date2 = sdf.parse(sdf.format(cal.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdf.format(date2);
    }

    public static String today() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String ctime = sdf.format(date);
        Log.e("时间格式: ", ctime);
        return ctime;
    }

    /**
     * 将毫秒时间戳格式化为 yyyy年MM月dd日
     */
    public static String formatChineseDate(String startTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // The argument is a millisecond timestamp held as text, such as the output of
        // toMillisString. Text that is not a number makes Long.parseLong throw
        // NumberFormatException.
        String ctime = sdf.format(new Date(Long.parseLong(startTime)));
        Log.e("时间格式: ", ctime);
        return ctime;
    }

    public static String formatYearMonth(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String ctime = sdf.format(date);
        Log.e("时间格式: ", ctime);
        return ctime;
    }

    /**
     * 按指定格式解析时间
     */
    private static Date parseDate(String text, String pattern) throws
            ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.parse(text);
    }

    /**
     * 获取前7天的日期
     */
    public static String sevenDaysAgo() { // 前7天
        // Going back six days means the returned date and today together span seven calendar days;
        // on 10 March it returns 4 March.
        int distanceDay = 6;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) - distanceDay);
        Date endDate = null;
        try {
            endDate = sdf.parse(sdf.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("getOldDate: ", "前7天==" + sdf.format(endDate));
        return sdf.format(endDate);
    }

    public static Date parseDateOnly(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition p = new ParsePosition(0);
        // The ParsePosition overload returns null instead of throwing when the text does not begin
        // with a yyyy-MM-dd date, and it ignores anything after the date.
        Date date = simpleDateFormat.parse(dateStr, p);
        return date;
    }
}
