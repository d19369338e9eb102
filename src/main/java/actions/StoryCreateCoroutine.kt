/*
 * Builds the album screen's story list from the media database and hands it to the UI. It collects
 * the distinct years among rows with type 1, then queries fixed time windows: last week, this day
 * last year, one and three months, then one entry per extra year. For each window with enough
 * media it appends a titled StoryItem and logs an analytics event. The list is activity.mediaList,
 * cleared first and finally passed to ShowStoriesRunnable on the UI thread.
 */
package actions

import androidx.room.RoomSQLiteQuery
import com.RensaZo.Activities.album_activity
import com.RensaZo.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import datetime.DateUtils
import app.photos.schema.AlbumInfo as StoryItem
import utils.TimeUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

suspend fun storyCreateCoroutine(activity: album_activity) {

    activity.mediaList.clear()

    Firebase.analytics.logEvent("story_create_start", null)

    val db = TimeUtils.getMediaDao(activity)
    // Built by hand from Room's pooled query objects; the single argument binds type = 1, and rows
    // come newest mediaid first.
    val query = RoomSQLiteQuery.acquire("SELECT last_modified FROM Media WHERE type = ? ORDER BY mediaid DESC", 1)
    query.bindLong(1, 1)
    val roomDatabase = db.db
    // Room throws here if this blocking query runs inside a suspending transaction.
    roomDatabase.assertNotSuspendingTransaction()
    val cursor = roomDatabase.query(query, null)

    val imgDates = try {
        val dates = ArrayList<Long?>(cursor.count)
        while (cursor.moveToNext()) {
            val date = if (cursor.isNull(0)) null else cursor.getLong(0)
            dates.add(date)
        }
        dates
    } finally {
        cursor.close()
        query.release()
    }

    // Distinct years as strings in order of first appearance; only their count is used later.
    val years = ArrayList<String>()

    for (date in imgDates) {
        val calendar = Calendar.getInstance()
        // last_modified is NOT NULL in Media (MediaItem2.dateModified), so every date is set.
        calendar.setTimeInMillis(date as Long)

        val year = calendar.get(Calendar.YEAR).toString()

        if (!years.contains(year)) {
            years.add(year)
        }
    }

    // Recent Photos
    val now = Calendar.getInstance().getTimeInMillis()

    val calendar = Calendar.getInstance(Locale.ENGLISH)

    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    calendar.set(Calendar.MILLISECOND, 999)
    // Calendar is lenient, so going back seven days can cross a month: on the 3rd, day -4
    // normalizes to the 24th of a preceding 28-day month, and the time is that day's last
    // millisecond.
    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 7)
    val weekAgo = calendar.getTimeInMillis()
    // getMediaBetween takes the later bound first, here and in every call below.
    val recentPhotos = TimeUtils.getMediaDao(activity).getMediaBetween(now, weekAgo)

    // A story needs at least five items here and in the two month windows.
    if (!recentPhotos.isEmpty() && recentPhotos.size > 4) {
        Firebase.analytics.logEvent("story_create_Recent", null)
        activity.mediaList.add(StoryItem(activity.getString(R.string.story_recent), recentPhotos))
    }

    // Today Last Year
    val lastYearDayStart = Calendar.getInstance(Locale.ENGLISH)
    lastYearDayStart.set(Calendar.HOUR_OF_DAY, 0)
    lastYearDayStart.set(Calendar.MINUTE, 0)
    lastYearDayStart.set(Calendar.SECOND, 1)
    lastYearDayStart.set(Calendar.MILLISECOND, 0)
    // Both bounds keep today's month and day, so the window is that calendar day one year back,
    // from 00:00:01 to 23:59:59.999.
    lastYearDayStart.set(Calendar.YEAR, lastYearDayStart.get(Calendar.YEAR) - 1)

    val lastYearDayEnd = Calendar.getInstance(Locale.ENGLISH)
    lastYearDayEnd.set(Calendar.HOUR_OF_DAY, 23)
    lastYearDayEnd.set(Calendar.MINUTE, 59)
    lastYearDayEnd.set(Calendar.SECOND, 59)
    lastYearDayEnd.set(Calendar.MILLISECOND, 999)
    lastYearDayEnd.set(Calendar.YEAR, lastYearDayEnd.get(Calendar.YEAR) - 1)

    val todayLastYear = TimeUtils.getMediaDao(activity).getMediaBetween(lastYearDayEnd.getTimeInMillis(), lastYearDayStart.getTimeInMillis())

    if (!todayLastYear.isEmpty() && todayLastYear.size > 4) {
        Firebase.analytics.logEvent("story_create_today_last_year", null)
        activity.mediaList.add(StoryItem(activity.getString(R.string.story_today_last_year), todayLastYear))
    }

    // 1 Month
    val monthStart = DateUtils.getStartCalendar(1)
    val monthEnd = DateUtils.getEndCalendar(1)
    val oneMonthPhotos = TimeUtils.getMediaDao(activity).getMediaBetween(monthEnd.getTimeInMillis(), monthStart.getTimeInMillis())

    if (!oneMonthPhotos.isEmpty() && oneMonthPhotos.size > 4) {
        Firebase.analytics.logEvent("story_create_1_month", null)
        activity.mediaList.add(StoryItem(activity.getString(R.string.story_one_month), oneMonthPhotos))
    }

    // 3 Month
    val threeMonthsStart = DateUtils.getStartCalendar(3)
    val threeMonthsEnd = DateUtils.getEndCalendar(3)
    val threeMonthPhotos = TimeUtils.getMediaDao(activity).getMediaBetween(threeMonthsEnd.getTimeInMillis(), threeMonthsStart.getTimeInMillis())

    if (!threeMonthPhotos.isEmpty() && threeMonthPhotos.size > 4) {
        Firebase.analytics.logEvent("story_create_3_month", null)
        activity.mediaList.add(StoryItem(activity.getString(R.string.story_three_months), threeMonthPhotos))
    }

    // 1, 2, 3,... Year Ago
    for (i in 0..<years.size) {
        if (i != 0) {
            val windowStart = Calendar.getInstance(Locale.ENGLISH)
            windowStart.set(Calendar.HOUR_OF_DAY, 0)
            windowStart.set(Calendar.MINUTE, 0)
            windowStart.set(Calendar.SECOND, 1)
            windowStart.set(Calendar.MILLISECOND, 0)
            windowStart.set(Calendar.DATE, 1)
            // The window starts on the 1st of the current month, i years back, at 00:00:01 and
            // runs 60 days.
            windowStart.set(Calendar.YEAR, windowStart.get(Calendar.YEAR) - i)

            val windowEnd = Calendar.getInstance(Locale.ENGLISH)
            windowEnd.setTimeInMillis(windowStart.getTimeInMillis())
            // Example: in May with i = 2, the window runs from May 1 to June 30 at 00:00:01, two
            // years back.
            windowEnd.set(Calendar.DATE, windowEnd.get(Calendar.DATE) + 60)

            val yearAgoPhotos = TimeUtils.getMediaDao(activity).getMediaBetween(windowEnd.getTimeInMillis(), windowStart.getTimeInMillis())

            // This window needs at least four items; with fewer, the whole calendar year i years
            // back is tried, which needs at least five.
            if (!yearAgoPhotos.isEmpty() && yearAgoPhotos.size >= 4) {
                Firebase.analytics.logEvent("story_create_" + i + "_year", null)
                activity.mediaList.add(StoryItem(i.toString() + " year ago", yearAgoPhotos))
            } else {
                val yearStart = Calendar.getInstance(Locale.ENGLISH)
                yearStart.set(Calendar.HOUR_OF_DAY, 0)
                yearStart.set(Calendar.MINUTE, 0)
                yearStart.set(Calendar.SECOND, 1)
                yearStart.set(Calendar.MILLISECOND, 0)
                yearStart.set(Calendar.DATE, 1)
                yearStart.set(Calendar.MONTH, Calendar.JANUARY)
                yearStart.set(Calendar.YEAR, yearStart.get(Calendar.YEAR) - i)

                val yearEnd = Calendar.getInstance(Locale.ENGLISH)
                yearEnd.set(Calendar.YEAR, yearEnd.get(Calendar.YEAR) - i)
                yearEnd.set(Calendar.MONTH, Calendar.DECEMBER)
                // Month is set to December first, so the maximum day is 31 and the range ends on
                // December 31 at 23:59:59.999.
                yearEnd.set(Calendar.DATE, yearEnd.getActualMaximum(Calendar.DAY_OF_MONTH))
                yearEnd.set(Calendar.HOUR_OF_DAY, 23)
                yearEnd.set(Calendar.MINUTE, 59)
                yearEnd.set(Calendar.SECOND, 59)
                yearEnd.set(Calendar.MILLISECOND, 999)

                val wholeYearPhotos = TimeUtils.getMediaDao(activity).getMediaBetween(yearEnd.getTimeInMillis(), yearStart.getTimeInMillis())
                if (!wholeYearPhotos.isEmpty() && wholeYearPhotos.size > 4) {
                    Firebase.analytics.logEvent("story_create_" + i + "_year", null)
                    // Year entries are appended in increasing i, after the fixed windows.
                    activity.mediaList.add(StoryItem(i.toString() + " year ago", wholeYearPhotos))
                }
            }
        }
    }

    TimeUtils.logEvent("story_created_Done")
    // The event name carries the final story count, for example story_created_size_3.
    TimeUtils.logEvent("story_created_size_" + activity.mediaList.size)

    val mediaList = activity.mediaList
    val showStories = ShowStoriesRunnable(activity, mediaList)
    // The runnable receives activity.mediaList itself, the list this function cleared at its
    // start.
    activity.runOnUiThread(showStories)
}
