/*
 * Reports whether two dates fall on the same calendar day in the device's default time zone,
 * comparing year, month and day of month and ignoring the time of day.
 */
package com.syrevan.live4dprediction.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static boolean isSameDay(Date oldDate, Date currentDate) {
        Calendar calendarOld = Calendar.getInstance();
        calendarOld.setTime(oldDate);
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTime(currentDate);

        boolean sameYear = calendarOld.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR);
        boolean sameMonth = calendarOld.get(Calendar.MONTH) == calendarCurrent.get(Calendar.MONTH);
        boolean sameDay = calendarOld.get(Calendar.DAY_OF_MONTH) == calendarCurrent.get(Calendar.DAY_OF_MONTH);

        // All three fields must match, so the same day of the month in a different month or year
        // gives false.
        return (sameDay && sameMonth && sameYear);
    }
}
