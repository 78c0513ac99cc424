/*
 * Static helpers that read the current month from the default Calendar and format or parse dates,
 * each call building its own SimpleDateFormat with the China locale. The month-end strings build
 * on one another: getDefaultDayhor appends a fixed end-of-day time to getDefaultDay, and
 * date2TimeStamp parses through the two-argument strToDate.
 */
package com.elvatro.saler.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日历相关的日期工具，日期默认格式 yyyy-MM-dd
 */
public class CalendarUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    /**
     * 当前年份
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 今天是本月的第几天（当月已过的天数）
     */
    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 本月第一天，yyyy-MM-dd
     */
    public static String getFirstDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA).format(cal.getTime());
    }

    /**
     * 本月最后一天，yyyy-MM-dd（日即为当月总天数）
     */
    public static String getDefaultDay() {
        Calendar cal = Calendar.getInstance();
        // getActualMaximum follows the length of the current month, so a leap-year February gives
        // day 29 and a 30-day month gives 30.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA).format(cal.getTime());
    }

    /**
     * 本月最后一天的最后一秒，yyyy-MM-dd HH:mm:ss
     */
    public static String getDefaultDayhor() {
        return getDefaultDay() + " 23:59:59";
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为秒级时间戳
     */
    public static String date2TimeStamp(String date) {
        Date d = strToDate(date, "yyyy-MM-dd HH:mm:ss");
        // Integer division drops the milliseconds, so any time within the same second gives the
        // same value.
        return String.valueOf(d.getTime() / 1000);
    }

    /**
     * 按默认格式 yyyy-MM-dd 解析，不能解析时返回null
     */
    public static Date strToDate(String str) {
        return strToDate(str, DEFAULT_PATTERN);
    }

    /**
     * 按指定格式解析，不能解析时返回null
     */
    public static Date strToDate(String str, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // With a ParsePosition, parse reads only a leading match, so any text after the pattern,
        // such as a time after the date, is ignored.
        return format.parse(str, new ParsePosition(0));
    }
}
