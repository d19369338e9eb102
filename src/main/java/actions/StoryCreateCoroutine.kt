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

/**
 * Rebuilds activity.mediaList in a fixed order: recent, today last year, one month, three months,
 * then one story per past year.
 */
suspend fun storyCreateCoroutine(activity: album_activity) {

    // Cleared so a rerun does not append to earlier stories.
    activity.mediaList.clear()

    Firebase.analytics.logEvent("story_create_start", null)

    val db = TimeUtils.getMediaDao(activity)
    // The single argument is bound to 1, so only type 1 rows are read.
    val query = RoomSQLiteQuery.acquire("SELECT last_modified FROM Media WHERE type = ? ORDER BY mediaid DESC", 1)
    query.bindLong(1, 1)
    val roomDatabase = db.db
    // Room throws if a suspending transaction is open, since this query blocks.
    roomDatabase.assertNotSuspendingTransaction()
    val cursor = roomDatabase.query(query, null)

    // finally closes the cursor and releases the query even when reading fails.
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

    val years = ArrayList<String>()

    for (i in imgDates) {
        val calendar = Calendar.getInstance()
        // last_modified is NOT NULL in Media (MediaItem2.dateModified), so every date is set.
        calendar.setTimeInMillis(i as Long)

        val year = calendar.get(Calendar.YEAR).toString()

        // Only the count of distinct years is used; three years give stories for 1 and 2 years
        // ago.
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
    // Lenient Calendar rolls a day below 1 into the previous month; on the 10th the bound is the
    // 3rd at 23:59:59.999.
    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 7)
    val end2 = calendar.getTimeInMillis()
    // getMediaBetween takes the later instant first throughout this function.
    val recentPhotos = TimeUtils.getMediaDao(activity).getMediaBetween(now, end2)

    // A story needs at least 5 items.
    if (!recentPhotos.isEmpty() && recentPhotos.size > 4) {
        Firebase.analytics.logEvent("story_create_Recent", null)
        activity.mediaList.add(StoryItem(activity.getString(R.string.story_recent), recentPhotos))
    }

    // Today Last Year
    val end3 = Calendar.getInstance(Locale.ENGLISH)
    end3.set(Calendar.HOUR_OF_DAY, 0)
    end3.set(Calendar.MINUTE, 0)
    end3.set(Calendar.SECOND, 1)
    end3.set(Calendar.MILLISECOND, 0)
    // Both bounds fall on today's date a year back, from 00:00:01 to 23:59:59.999.
    end3.set(Calendar.YEAR, end3.get(Calendar.YEAR) - 1)

    val start3 = Calendar.getInstance(Locale.ENGLISH)
    start3.set(Calendar.HOUR_OF_DAY, 23)
    start3.set(Calendar.MINUTE, 59)
    start3.set(Calendar.SECOND, 59)
    start3.set(Calendar.MILLISECOND, 999)
    start3.set(Calendar.YEAR, start3.get(Calendar.YEAR) - 1)

    val todayLastYear = TimeUtils.getMediaDao(activity).getMediaBetween(start3.getTimeInMillis(), end3.getTimeInMillis())

    if (!todayLastYear.isEmpty() && todayLastYear.size > 4) {
        Firebase.analytics.logEvent("story_create_today_last_year", null)
        activity.mediaList.add(StoryItem(activity.getString(R.string.story_today_last_year), todayLastYear))
    }

    // 1 Month
    val end = DateUtils.getStartCalendar(1)
    val start = DateUtils.getEndCalendar(1)
    val oneMonthPhotos = TimeUtils.getMediaDao(activity).getMediaBetween(start.getTimeInMillis(), end.getTimeInMillis())

    if (!oneMonthPhotos.isEmpty() && oneMonthPhotos.size > 4) {
        Firebase.analytics.logEvent("story_create_1_month", null)
        activity.mediaList.add(StoryItem(activity.getString(R.string.story_one_month), oneMonthPhotos))
    }

    // 3 Month
    val end4 = DateUtils.getStartCalendar(3)
    val start4 = DateUtils.getEndCalendar(3)
    val twoMonthPhotos = TimeUtils.getMediaDao(activity).getMediaBetween(start4.getTimeInMillis(), end4.getTimeInMillis())

    if (!twoMonthPhotos.isEmpty() && twoMonthPhotos.size > 4) {
        Firebase.analytics.logEvent("story_create_3_month", null)
        activity.mediaList.add(StoryItem(activity.getString(R.string.story_three_months), twoMonthPhotos))
    }

    // 1, 2, 3,... Year Ago
    for (i in 0..<years.size) {
        // Index 0 is skipped, so i runs from 1 to the count of distinct years minus 1.
        if (i != 0) {
            val start = Calendar.getInstance(Locale.ENGLISH)
            start.set(Calendar.HOUR_OF_DAY, 0)
            start.set(Calendar.MINUTE, 0)
            start.set(Calendar.SECOND, 1)
            start.set(Calendar.MILLISECOND, 0)
            start.set(Calendar.DATE, 1)
            start.set(Calendar.YEAR, start.get(Calendar.YEAR) - i)

            val end2 = Calendar.getInstance(Locale.ENGLISH)
            end2.setTimeInMillis(start.getTimeInMillis())
            // The first window runs 60 days from the 1st of this month, i years back.
            end2.set(Calendar.DATE, end2.get(Calendar.DATE) + 60)

            val yearAgoPhotos = TimeUtils.getMediaDao(activity).getMediaBetween(end2.getTimeInMillis(), start.getTimeInMillis())

            // This window needs only 4 items; the whole-year fallback needs 5.
            if (!yearAgoPhotos.isEmpty() && yearAgoPhotos.size >= 4) {
                Firebase.analytics.logEvent("story_create_" + i + "_year", null)
                activity.mediaList.add(StoryItem(i.toString() + " year ago", yearAgoPhotos))
            } else {
                val startCalendar2 = Calendar.getInstance(Locale.ENGLISH)
                startCalendar2.set(Calendar.HOUR_OF_DAY, 0)
                startCalendar2.set(Calendar.MINUTE, 0)
                startCalendar2.set(Calendar.SECOND, 1)
                startCalendar2.set(Calendar.MILLISECOND, 0)
                // The fallback covers the whole calendar year i years back.
                startCalendar2.set(Calendar.DATE, 1)
                startCalendar2.set(Calendar.MONTH, 0)
                startCalendar2.set(Calendar.YEAR, startCalendar2.get(Calendar.YEAR) - i)

                val end5 = Calendar.getInstance(Locale.ENGLISH)
                end5.set(Calendar.YEAR, end5.get(Calendar.YEAR) - i)
                end5.set(Calendar.MONTH, 11)
                end5.set(Calendar.DATE, end5.getActualMaximum(Calendar.DAY_OF_MONTH))
                end5.set(Calendar.HOUR_OF_DAY, 23)
                end5.set(Calendar.MINUTE, 59)
                end5.set(Calendar.SECOND, 59)
                end5.set(Calendar.MILLISECOND, 999)

                val yearAgoPhotos2 = TimeUtils.getMediaDao(activity).getMediaBetween(end5.getTimeInMillis(), startCalendar2.getTimeInMillis())
                if (!yearAgoPhotos2.isEmpty() && yearAgoPhotos2.size > 4) {
                    Firebase.analytics.logEvent("story_create_" + i + "_year", null)
                    activity.mediaList.add(StoryItem(i.toString() + " year ago", yearAgoPhotos2))
                }
            }
        }
    }

    TimeUtils.logEvent("story_created_Done")
    // The size event carries the final count, for example story_created_size_3.
    TimeUtils.logEvent("story_created_size_" + activity.mediaList.size)

    val mediaList = activity.mediaList
    val showStories = ShowStoriesRunnable(activity, mediaList)
    activity.runOnUiThread(showStories)
}
