/*
 * Builds lists of calendar weeks. getWeekDays finds the Monday-to-Sunday week a given number of
 * weeks away from today and packs its dates into a WeekItem. getWeeksIn2Year calls it once for
 * each week from now back through this year and 52 more weeks. getWeeksInYear lists week-start
 * dates for a year as strings.
 */
package com.elvatro.saler.utils;

import com.elvatro.saler.model.WeekItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @说明: 时间相关的工具类
 */
public class WeekUtil {
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 取得指定年份所有的星期
     */
    public static String[] getWeeksInYear(int year) {
        Calendar curr = Calendar.getInstance();
        curr.set(Calendar.YEAR, year);
        curr.set(Calendar.MONTH, Calendar.JANUARY);
        curr.set(Calendar.DAY_OF_MONTH, 1);
        curr.set(Calendar.HOUR_OF_DAY, 1);
        int offSetWeek = curr.get(Calendar.DAY_OF_WEEK);
        // Stepping back DAY_OF_WEEK plus six days always lands on the Sunday of the week before
        // January 1; for a Wednesday (4) it goes back 10 days.
        curr.add(Calendar.DATE, -(offSetWeek + 6));
        int structerWeek = curr.get(Calendar.WEEK_OF_YEAR);
        String[] weeks = new String[structerWeek];
        // Slots are filled from the last one down while the date moves forward a week, so index 0
        // holds the latest date.
        for (int i = structerWeek - 1; i >= 0; --i) {
            weeks[i] = sdf.format(curr.getTime());
            curr.add(Calendar.WEEK_OF_YEAR, 1);
        }
        return weeks;
    }

    /**
     * 从本周往前获取今年已过的周以及再往前的52周
     */
    public static List<WeekItem> getWeeksIn2Year() {
        Calendar instance = Calendar.getInstance();
        int week = instance.get(Calendar.WEEK_OF_YEAR);
        int weekOfYear = 52;
        int total = weekOfYear + week;
        List<WeekItem> list = new ArrayList<>();
        // The bound is inclusive, so the list holds week plus 53 entries with the current week
        // first; in week 10 that is 63 entries.
        for (int i = 0; i <= total; i++) {
            list.add(getWeekDays(-i));
        }
        return list;
    }

    /**
     * -index:上number周的
     * +index:下number周的
     */
    public static WeekItem getWeekDays(int weekIndex) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        // Sunday has DAY_OF_WEEK 1, so the Monday step below would move forward to the next week;
        // stepping back to Saturday first keeps Sunday in its own Monday-to-Sunday week.
        if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DATE, -1);
        }
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DAY_OF_MONTH, weekIndex * 7);
        // Moves back to Monday; a Thursday (5) goes back 3 days.
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - day);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        SimpleDateFormat newSdf = new SimpleDateFormat("yyyy-MM-dd");

        String time0 = dateFormat.format(calendar.getTime());
        String newTime0 = newSdf.format(calendar.getTime());

        calendar.add(Calendar.DATE, 6);
        String time1 = dateFormat.format(calendar.getTime());
        String newTime1 = newSdf.format(calendar.getTime());

        WeekItem weekItem = new WeekItem();
        String weekStr = time0 + " - " + time1;
        weekItem.setWeekText(weekStr);
        weekItem.setBeginDate(newTime0);
        weekItem.setEndDate(newTime1);
        return weekItem;
    }

    /**
     * Prints the current day, then the Monday and the Sunday of the current week, to standard
     * output in the given format.
     */
    private static void getTimeInterval(SimpleDateFormat dateFormat) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DATE, -1);
        }
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // 获得当前日期是一个星期的第几天
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        String time0 = dateFormat.format(calendar.getTime());
        System.out.println("所在周星期一的日期：" + time0);
        System.out.println(calendar.getFirstDayOfWeek());
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - day);
        String time1 = dateFormat.format(calendar.getTime());
        System.out.println("所在周星期一的日期：" + time1);
        calendar.add(Calendar.DATE, 6);
        String time2 = dateFormat.format(calendar.getTime());
        System.out.println("所在周星期日的日期：" + time2);
    }
}
