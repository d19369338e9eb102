/*
 * Both bounds come from the device's current time in the default time zone; getEndCalendar starts
 * from getStartCalendar, so the two always name the same month.
 */
package datetime

import java.util.Calendar
import java.util.Locale

/**
 * The story periods "N months ago": the whole calendar month N months before this one. The start
 * is its first instant, the end its last, so getMediaBetween(end, start) reads the month.
 */
object DateUtils {
    /** 00:00:00.000 on the first day of the month N months back. */
    fun getStartCalendar(months: Int): Calendar {
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Year rollover is left to add: in January, months = 1 gives December 1 of the year
        // before; in May, months = 2 gives March 1.
        calendar.add(Calendar.MONTH, -months)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    /** 23:59:59.999 on the last day of the month N months back. */
    fun getEndCalendar(months: Int): Calendar {
        val calendar = getStartCalendar(months)
        // getActualMaximum gives that month's length, e.g. 28 or 29 for February and 31 for March.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar
    }
}
