/*
 * Sets up a CalendarView so that only the days in a given list can be picked. setTime shows the
 * start date, sets the minimum and maximum to the earliest and latest listed days, and expands
 * that range into every day with getBetweenDates. It then uses arrContrast to remove the listed
 * days and disables the days that remain.
 */
package com.elvatro.saler.utils;

import android.text.TextUtils;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class SetTime {
    public static CalendarView setTime(CalendarView calendarView, String yoyou_start_time, List<String> time) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar date1 = Calendar.getInstance();
        if (!TextUtils.isEmpty(yoyou_start_time)) {
            // An empty or null start text leaves the calendar on today; text that does not parse
            // as yyyy-MM-dd throws ParseException to the caller.
            date1.setTime(sdf.parse(yoyou_start_time));
        }
        try {
            calendarView.setDate(date1);
        } catch (OutOfDateRangeException e) {
            e.printStackTrace();
        }


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        //计算最晚和最早的日期
        Date beginDate = formatter.parse(time.get(0));//最晚日期
        Date endDate = formatter.parse(time.get(0));//最早日期
        for (int i = 0; i < time.size(); i++) {
            if(beginDate.before(formatter.parse(time.get(i)))){
                beginDate = formatter.parse(time.get(i));
            }
            if(formatter.parse(time.get(i)).before(endDate)){
                endDate = formatter.parse(time.get(i));
            }

        }

        Calendar startTime = Calendar.getInstance();
        Date date = endDate;
        startTime.setTime(date);
        Calendar endTime = Calendar.getInstance();
        date = beginDate;
        endTime.setTime(date);

        calendarView.setMinimumDate(startTime);
        calendarView.setMaximumDate(endTime);


//传入开始日期和结束日期，会生成中间包含的日期
        List<String> daysStrList = getBetweenDates(endDate,beginDate);
        List<String> daysStrList2 = new ArrayList<>();

        //不在可选日期中的日期需禁用
        List<String> daysStrList2Tmp = arrContrast(daysStrList,time);

        List<Calendar> days = new ArrayList<Calendar>();
        for ( int i = 0 ; i < daysStrList2Tmp.size() ; i++ ){
            Calendar disableDay = DateUtils.getCalendar();
            disableDay.setTime(formatter.parse(daysStrList2Tmp.get(i)));
            days.add(disableDay);
        }

        calendarView.setDisabledDays(days);
        return calendarView;
    }

    /**
     * 传入开始日期和结束日期，算出这两个日期之间的所有日期
     */
    private static List<String> getBetweenDates(Date start, Date end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<String> result = new ArrayList<String>();
        Calendar tempStart = Calendar.getInstance();
        tempStart.setTime(start);
        // Both ends are included, and the list is empty if start is after end. Parsed dates sit at
        // midnight, and adding whole days keeps that time of day.
        while (start.getTime() <= end.getTime()) {
            result.add(format.format(tempStart.getTime()));
            tempStart.add(Calendar.DAY_OF_YEAR, 1);
            start = tempStart.getTime();
        }
        return result;
    }


    /**
     * arrContrast是比较两个集合
     * 返回a中去重后除去b中也存在的值的结果。
     */
    private static List<String> arrContrast(List<String> a , List<String> b){
        List<String> name =a;
        List<String> name2 =b;
        List<String>  intResult = new LinkedList<>();
        for (String num:name){
            // a is deduplicated in its original order, so remove, which drops only the first
            // match, takes each value of b out completely.
            if (!intResult.contains(num)){
                intResult.add(num);
            }
        }
        for (String num2:name2){
            if (intResult.contains(num2)){
                intResult.remove(num2);
            }
        }
        return intResult;
    }

}
