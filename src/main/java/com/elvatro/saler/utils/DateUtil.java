/*
 * Static date helpers built on SimpleDateFormat with the China locale and on Calendar in the
 * default time zone: they give the current time in three formats, shift days and months, find
 * month and week boundaries, make chart labels, count days left and format countdowns. Most
 * methods share the private format and parse pair. parse turns a ParseException into
 * IllegalArgumentException, so datePlusMinus, monthPlusMinus and getLostTime throw unchecked.
 * ConverToDate3 and GetLastDate declare ParseException, while MonthChange and DayChange catch
 * failures and return their input.
 */
package com.elvatro.saler.utils;

import com.elvatro.saler.model.SalerPlanDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具。格式约定：
 * getCurrentDate  yyyy-MM-dd HH:mm:ss（与DateToTimeStart/DateToTimeEnd相同，请求用）
 * getCurrentDate2 yyyy-MM-dd
 * getCurrentDate3 yyyy-MM
 */
public class DateUtil {

    private static final String PATTERN_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_DAY = "yyyy-MM-dd";
    private static final String PATTERN_MONTH = "yyyy-MM";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String date, String pattern) {
        try {
            // parse(String) needs only a leading match, so "yyyy-MM-dd HH:mm:ss" text also parses
            // with the day pattern and the time is dropped.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式错误: " + date, e);
        }
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDate() {
        return format(new Date(), PATTERN_TIME);
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurrentDate2() {
        return format(new Date(), PATTERN_DAY);
    }

    /**
     * 当前月份 yyyy-MM
     */
    public static String getCurrentDate3() {
        return format(new Date(), PATTERN_MONTH);
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd
     */
    public static String getData2(long time) {
        return format(new Date(time), PATTERN_DAY);
    }

    /**
     * 本月第一天 yyyy-MM-dd
     */
    public static String getFirstDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return format(cal.getTime(), PATTERN_DAY);
    }

    /**
     * 本周一 yyyy-MM-dd（周一为一周的第一天）
     */
    public static String getFirstDayOfWeek() {
        Calendar cal = Calendar.getInstance();
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // SUNDAY=1 ... SATURDAY=7; days back to Monday: Sunday 6, Monday 0, Tuesday 1 ...
        int back = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        // On a Wednesday DAY_OF_WEEK is 4, so back is 2; adding a negative day count rolls into
        // the previous month or year when needed.
        cal.add(Calendar.DAY_OF_MONTH, -back);
        return format(cal.getTime(), PATTERN_DAY);
    }

    /**
     * yyyy-MM-dd 当天开始 yyyy-MM-dd 00:00:00
     */
    public static String DateToTimeStart(String date) {
        return date + " 00:00:00";
    }

    /**
     * yyyy-MM-dd 当天结束 yyyy-MM-dd 23:59:59
     */
    public static String DateToTimeEnd(String date) {
        return date + " 23:59:59";
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为显示用的 yyyy-MM-dd
     */
    public static String ConverToDate3(String time) throws ParseException {
        Date date = new SimpleDateFormat(PATTERN_TIME, Locale.CHINA).parse(time);
        return format(date, PATTERN_DAY);
    }

    /**
     * yyyy-MM-dd 加减天数
     */
    public static String datePlusMinus(String date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(parse(date, PATTERN_DAY));
        // Calendar.add carries across month and year ends, so the last day of a month plus 1 gives
        // the first day of the next month.
        cal.add(Calendar.DAY_OF_MONTH, days);
        return format(cal.getTime(), PATTERN_DAY);
    }

    /**
     * yyyy-MM 加减月数
     */
    public static String monthPlusMinus(String month, int months) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(parse(month, PATTERN_MONTH));
        // A January value minus 1 gives December of the previous year.
        cal.add(Calendar.MONTH, months);
        return format(cal.getTime(), PATTERN_MONTH);
    }

    /**
     * yyyy-MM 所在月的最后一天 yyyy-MM-dd
     */
    public static String GetLastDate(String month) throws ParseException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new SimpleDateFormat(PATTERN_MONTH, Locale.CHINA).parse(month));
        // The parsed month starts on its day 1, and getActualMaximum then gives its length, such
        // as 29 for a leap-year February.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(cal.getTime(), PATTERN_DAY);
    }

    /**
     * 图表的月份标签：yyyy-MM（或更长）得到 "M月"，不能解析时原样返回
     */
    public static String MonthChange(String date) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new SimpleDateFormat(PATTERN_MONTH, Locale.CHINA).parse(date));
            // Calendar.MONTH counts from 0, so May parses to 4 and shows as "5月".
            return (cal.get(Calendar.MONTH) + 1) + "月";
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * 图表的日期标签：yyyy-MM-dd 得到 "MM-dd"，不能解析时原样返回
     */
    public static String DayChange(String date) {
        try {
            return format(new SimpleDateFormat(PATTERN_DAY, Locale.CHINA).parse(date), "MM-dd");
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * 距离丢失日期（yyyy-MM-dd，可带时间）还剩的天数，已过期为0
     */
    public static String getLostTime(String loseDate) {
        Date lose = parse(loseDate, PATTERN_DAY);
        Date today = parse(getCurrentDate2(), PATTERN_DAY);
        // Both dates sit at midnight, so the difference is whole days: a loss date three days
        // ahead gives 3, and today or any past date gives 0.
        long days = (lose.getTime() - today.getTime()) / (1000L * 60 * 60 * 24);
        return String.valueOf(days > 0 ? days : 0);
    }

    /**
     * 倒计时毫秒数转为 "时_分_秒"（各两位，小时可超过24），如 3661000 得到 "01_01_01"
     */
    public static String formatLongToTimeStrThree(long millis) {
        long seconds = millis / 1000;
        long hour = seconds / 3600;
        // Hours are not wrapped at 24: 90061000 ms is 90061 s, which gives 25 hours, 1 minute and
        // 1 second, or "25_01_01".
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return String.format(Locale.CHINA, "%02d_%02d_%02d", hour, minute, second);
    }

    /**
     * 按实际签到时间从早到晚排序（在原列表上排序并返回它）
     */
    public static List<SalerPlanDetail.StoreListBean> sortData(List<SalerPlanDetail.StoreListBean> list) {
        Collections.sort(list, new Comparator<SalerPlanDetail.StoreListBean>() {
            @Override
            public int compare(SalerPlanDetail.StoreListBean o1, SalerPlanDetail.StoreListBean o2) {
                // Collections.sort is stable, so entries with equal check-in times keep their
                // original order.
                return o1.getActual_checkin_time().compareTo(o2.getActual_checkin_time());
            }
        });
        return list;
    }
}
