/*
 * Reads every image and video from MediaStore, marks the favourites from the database, then
 * filters, sorts and groups the items into lists for the grids and album screens. queryMedia is
 * the one source of items, and each loader calls it anew. loadMediaList narrows by its data
 * choice, then by type bits, then sorts and inserts header rows as the preferences say. loadAlbums
 * groups by folder instead. favouritesRead is the only shared state, and it is set after any query
 * finishes its database step.
 */
package media

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.photos.schema.Album
import app.photos.schema.MediaItem2
import utils.TimeUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The media and album lists, read from MediaStore.
 *
 * Preferences (file Gallery_Preference) that shape a list:
 * - Filter_Type and filter_type: mediaType bits to keep, 1 image, 2 video, 4 GIF, 8 SVG.
 * - Media_Sort_Type and Album_Sort_Type: the field, 1 name, 2 date modified, 4 size, 8 date
 *   taken, 16 extension, plus 0x20 for descending. Default 34, newest modified first.
 * - Group_Type: the grouping of a media list under header rows, 1 none, 2 day modified, 4 day
 *   taken, 8 media type, 16 extension, 64 month modified, plus 0x100 for the newest or last group
 *   first. Default 258.
 */
object MediaUtils {
    /**
     * The same preferences file that the dialogs of menus.DateUtils write, so their choices reach
     * these lists.
     */
    private const val PREFERENCES = "Gallery_Preference"

    /**
     * Set once the favourites were read from the database, which every query of the media does.
     */
    @Volatile
    private var favouritesRead = false

    /**
     * False until the first queryMedia finishes its database transaction, then true from then on.
     */
    fun isFavouritesReady(): Boolean = favouritesRead

    /**
     * Runs callback off the main thread. It reads the favourites with loadFavouriteItems, as no
     * context comes with this call.
     */
    fun loadFavourites(callback: () -> Any?) {
        TimeUtils.runInBackground(callback)
    }

    /**
     * Loads one list off the main thread and hands it to callback, finished. data: 0 all media,
     * 2 videos, 4 the folder path, 8 favourites. The list is filtered by filterType, sorted and
     * grouped as the preferences say.
     */
    fun loadMediaList(
        data: Int,
        filterType: Int,
        activity: Activity,
        path: String?,
        callback: (ArrayList<MediaItem2>, Boolean) -> Any?,
    ) {
        // The application context is captured so the background work keeps no reference to the
        // activity.
        val context = activity.applicationContext
        TimeUtils.runInBackground {
            // Any data value other than 2, 4 or 8, such as 0, keeps every item. For 4, a null path
            // matches nothing, because queryMedia gives every item a string folder path.
            val items = queryMedia(context).filterTo(ArrayList()) {
                when (data) {
                    2 -> it.mediaType == 2
                    4 -> it.folderPath == path
                    8 -> it.isFavorite
                    else -> true
                }
            }
            // The steps run in this order: the data choice, then the type bits, then sorting and
            // headers. withoutHeaders is false, so the grouping preference always applies here.
            val list = sortItems(
                filterByType(items, filterType),
                sortField(context),
                sortOrder(context),
                sortGrouping(context),
                false,
            )
            // callback runs once, with finished true, on the background thread. A caller that
            // touches views must post back to the main thread itself.
            callback(list, true)
        }
    }

    /** The favourite media, neither filtered nor sorted. Runs the query on the calling thread. */
    fun loadFavouriteItems(context: Context): ArrayList<MediaItem2> =
        queryMedia(context).filterTo(ArrayList()) { it.isFavorite }

    /**
     * One album per folder holding media of filterType, sorted by Album_Sort_Type. Runs on the
     * calling thread.
     */
    fun loadAlbums(context: Context, filterType: Int): ArrayList<Album> {
        // groupBy keeps folders in the order the query first met them, and that order stays when
        // the sort field is unknown.
        val albums = filterByType(queryMedia(context), filterType)
            .groupBy { it.folderPath }
            .mapTo(ArrayList()) { (folder, items) ->
                val newest = items.maxBy { it.dateModified }
                Album(
                    folder,
                    getFolderName(folder),
                    newest.path,
                    items.size,
                    items.sumOf { it.size },
                    newest.dateModified,
                    items.maxOf { it.dateTaken },
                )
            }
        val sortType = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt("Album_Sort_Type", 34)
        // An album has no extension, so 16 (like any other field) leaves the albums as read.
        val comparator: Comparator<Album> = when (sortType and 0x20.inv()) {
            // Masking off the descending bit leaves the field. With the default 34 this is 2, date
            // modified.
            1 -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
            2 -> compareBy { it.dateModified }
            4 -> compareBy { it.size }
            8 -> compareBy { it.dateTaken }
            else -> return albums
        }
        // The 0x20 bit reverses the whole comparator: 34 sorts newest first, 2 oldest first, and
        // 33 sorts names Z to A.
        albums.sortWith(if (sortType and 0x20 != 0) comparator.reversed() else comparator)
        return albums
    }

    fun getFolderName(path: String): String = File(path).name

    /**
     * An item stays when its mediaType shares a bit with filterType: 5 keeps images and GIFs, 15
     * keeps all four kinds, and 0 keeps none.
     */
    fun filterByType(items: List<MediaItem2>, filterType: Int): ArrayList<MediaItem2> =
        items.filterTo(ArrayList()) { it.mediaType and filterType != 0 }

    /** The sort field of Media_Sort_Type. */
    fun sortField(context: Context): Int = mediaSortType(context) and 0x20.inv()

    /** True for descending. */
    fun sortOrder(context: Context): Boolean = mediaSortType(context) and 0x20 != 0

    /**
     * The default 258 is 256 plus 2: grouped by day modified, newest day first.
     */
    fun sortGrouping(context: Context): Int =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt("Group_Type", 258)

    /**
     * items sorted by field (a field of none leaves their order), then, unless withoutHeaders,
     * grouped by grouping with a header row before each group.
     */
    fun sortItems(
        items: ArrayList<MediaItem2>,
        field: Int,
        descending: Boolean,
        grouping: Int,
        withoutHeaders: Boolean,
    ): ArrayList<MediaItem2> {
        // Sorting a copy leaves the caller's list in its own order.
        val sorted = ArrayList(items)
        // Field 16 breaks ties between equal extensions by name.
        val comparator: Comparator<MediaItem2>? = when (field) {
            1 -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
            2 -> compareBy { it.dateModified }
            4 -> compareBy { it.size }
            8 -> compareBy { it.dateTaken }
            16 -> compareBy<MediaItem2, String>(String.CASE_INSENSITIVE_ORDER) { File(it.path).extension }
                .thenBy(String.CASE_INSENSITIVE_ORDER) { it.name }
            else -> null
        }
        // sortWith is stable, so items that compare equal keep their query order. Reversing the
        // whole comparator also reverses the name tiebreak of field 16.
        if (comparator != null) sorted.sortWith(if (descending) comparator.reversed() else comparator)
        if (withoutHeaders) return sorted

        // Days read as the app's default Date_Formate.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val monthFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        // The key orders the groups; the label heads them.
        val keyAndLabel: (MediaItem2) -> Pair<Comparable<*>, String> = when {
            // The bits are tested in this order and the first set one wins. 258 groups by day
            // modified, and so would 6, which ignores its 4.
            grouping and 2 != 0 -> { m -> day(m.dateModified).let { it to dateFormat.format(Date(it)) } }
            grouping and 4 != 0 -> { m -> day(m.dateTaken).let { it to dateFormat.format(Date(it)) } }
            grouping and 8 != 0 -> { m -> m.mediaType to typeLabel(m.mediaType) }
            // Extensions are uppercased so jpg and JPG share one group, and the key doubles as the
            // label.
            grouping and 16 != 0 -> { m -> File(m.path).extension.uppercase().let { it to it } }
            // Month groups are keyed by the first midnight of the month and labelled with the
            // month's name and year in the default locale.
            grouping and 64 != 0 -> { m -> month(m.dateModified).let { it to monthFormat.format(Date(it)) } }
            else -> return sorted
        }
        // This point is reached only when a grouping bit matched. Grouping 1, or any value without
        // 2, 4, 8, 16 or 64, already returned the sorted list without headers.
        val groups = LinkedHashMap<Comparable<*>, Pair<String, ArrayList<MediaItem2>>>()
        for (item in sorted) {
            val (key, label) = keyAndLabel(item)
            groups.getOrPut(key) { label to ArrayList() }.second.add(item)
        }
        // Keys sort in natural order: midnights and month starts by time, media types by number,
        // extensions alphabetically. All keys of one call come from one lambda, so they share a
        // type and compare with each other.
        val keys = groups.keys.sortedWith { a, b -> compareValues(a as Comparable<Any>, b) }
        val result = ArrayList<MediaItem2>()
        // The 0x100 bit reverses only the order of the groups. Items inside a group keep the sort
        // chosen above.
        for (key in if (grouping and 0x100 != 0) keys.reversed() else keys) {
            val (label, group) = groups.getValue(key)
            // Each group is preceded by a MediaItem2 flagged isHeader. It holds the label where
            // queryMedia puts the title, with a null id and zero sizes and dates.
            result.add(MediaItem2(null, label, "", "", 0L, 0L, 0L, 0, 0L, false, false).apply { isHeader = true })
            result.addAll(group)
        }
        return result
    }

    /** The MediaStore table of a media type: videos, or images for every other type. */
    fun contentUri(mediaType: Int): Uri =
        if (mediaType == 2) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    private fun mediaSortType(context: Context): Int =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt("Media_Sort_Type", 34)

    private fun typeLabel(mediaType: Int): String = when (mediaType) {
        2 -> "Videos"
        4 -> "GIFs"
        8 -> "SVGs"
        else -> "Images"
    }

    /**
     * Gives the item's midnight in the default time zone, so any time during a day yields the same
     * key and the day's items fall into one group.
     */
    private fun day(millis: Long): Long = Calendar.getInstance().run {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }

    /**
     * Starts from the day's midnight and moves to day 1, giving the first midnight of the month.
     */
    private fun month(millis: Long): Long = Calendar.getInstance().run {
        timeInMillis = day(millis)
        set(Calendar.DAY_OF_MONTH, 1)
        timeInMillis
    }

    /**
     * Every image and video MediaStore lists, with the favourite flags of the database. The
     * database keeps one row per item, the favourite flag carried over.
     */
    private fun queryMedia(context: Context): ArrayList<MediaItem2> {
        val list = ArrayList<MediaItem2>()
        // The column indexes read below follow this array's order, 0 to 6.
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Video.VideoColumns.DURATION,
        )
        // Only rows whose MEDIA_TYPE is image or video are requested. The null sort order leaves
        // the provider's own row order, which unsorted lists and album order keep.
        val cursor = context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            projection,
            "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (?, ?)",
            arrayOf(
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(),
            ),
            null,
        )
        // A null cursor yields an empty list. The database step below still runs, and
        // favouritesRead is still set.
        cursor?.use {
            val idColumn = it.getColumnIndexOrThrow(projection[0])
            val pathColumn = it.getColumnIndexOrThrow(projection[1])
            val typeColumn = it.getColumnIndexOrThrow(projection[2])
            val dateColumn = it.getColumnIndexOrThrow(projection[3])
            val sizeColumn = it.getColumnIndexOrThrow(projection[4])
            val dateTakenColumn = it.getColumnIndexOrThrow(projection[5])
            val durationColumn = it.getColumnIndexOrThrow(projection[6])
            while (it.moveToNext()) {
                // Rows with no file path are skipped.
                val path = it.getString(pathColumn) ?: continue
                // DATE_MODIFIED is in seconds, DATE_TAKEN in milliseconds and 0 when unknown.
                val dateModified = it.getLong(dateColumn) * 1000
                val dateTaken = it.getLong(dateTakenColumn)
                list.add(
                    MediaItem2(
                        it.getLong(idColumn),
                        TimeUtils.fileTitle(path),
                        path,
                        File(path).parent.orEmpty(),
                        it.getLong(sizeColumn),
                        dateModified,
                        if (dateTaken == 0L) dateModified else dateTaken,
                        if (it.getInt(typeColumn) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) 2 else TimeUtils.mediaTypeOf(path),
                        it.getLong(durationColumn) / 1000,
                        false,
                        false,
                    )
                )
            }
        }
        val dao = TimeUtils.getMediaDao(context)
        // Reading the favourite ids and writing the fresh rows share one transaction. The ids are
        // read before insertAll, so each row is written with the flag already set on it.
        dao.db.runInTransaction(Runnable {
            val favourites = dao.getFavouriteIds().toHashSet()
            for (item in list) item.isFavorite = item.id in favourites
            dao.insertAll(list)
        })
        // An exception from the transaction skips this line, leaving the flag as it was.
        favouritesRead = true
        return list
    }
}
