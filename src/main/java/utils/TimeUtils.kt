package utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.graphics.Point
import app.photos.schema.AlbumDao
import app.photos.schema.MediaDao
import app.photos.schema.MediaItem2
import com.RensaZo.dataBase.AppDatabase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp
import media.MediaUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import model.LabeledItem
import java.util.concurrent.Executors

/**
 * The app's shared helpers: background work, the database's DAOs, media URIs and file types.
 */
object TimeUtils {
    // Written by the remote config fetch, read by the screens; 0 turns the feature off.
    @JvmField var adInterval = 0
    @JvmField var bannerCount = 0
    @JvmField var appOpenAgeTrigger = 0
    @JvmField var appOpenAgeInterval = 0
    @JvmField var configFlag = false

    fun logEvent(name: String) = logEventWithBundle(null, name)

    fun logEventWithBundle(params: Bundle?, name: String) {
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext).logEvent(name, params)
    }

    private val background = Executors.newCachedThreadPool { task ->
        Thread(task, "background").apply { isDaemon = true }
    }

    /** Runs task off the main thread. */
    fun runInBackground(task: () -> Any?) {
        background.execute { task() }
    }

    /** Opens the database on first use; call it off the main thread. */
    fun getMediaDao(context: Context): MediaDao = AppDatabase.provider.getInstance(context)!!.getMediaDao()

    fun getAlbumDao(context: Context): AlbumDao = AppDatabase.provider.getInstance(context)!!.getAlbumDao()

    /** Android 11 and up: MediaStore's delete, trash, favourite and write requests exist. */
    fun isScopedStorage(): Boolean = Build.VERSION.SDK_INT >= 30

    /** The item's MediaStore URI, by its MediaStore id. */
    fun toUri(item: MediaItem2): Uri = ContentUris.withAppendedId(MediaUtils.contentUri(item.mediaType), item.id!!)

    /** The file's name, extension included. */
    fun fileTitle(path: String): String = File(path).name

    /** The media type a path's extension gives: 4 GIF, 8 SVG, else 1 image. */
    fun mediaTypeOf(path: String): Int = when (File(path).extension.lowercase()) {
        "gif" -> 4
        "svg" -> 8
        else -> 1
    }

    // The name-clash answer for a target path: its own, else the one for all ("" key), else 0 (file operations).
    fun getOperation(conflicts: LinkedHashMap<*, *>, path: String): Int =
        (conflicts[path] ?: conflicts[""]) as? Int ?: 0

    // Deletes a media file for good: the file, its MediaStore row and its database row (file operations, before Android 11).
    fun deleteMedia(context: Context, item: MediaItem2) {
        File(item.path).delete()
        context.contentResolver.delete(android.provider.MediaStore.Files.getContentUri("external"), "_data = ?", arrayOf(item.path))
        runInBackground { getMediaDao(context).deleteByPath(item.path) }
    }

    // Settings switch 1: albums show their size (Album_Size_Show, off by default).
    fun getFirstSwitchState(context: Context): Boolean =
        context.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getBoolean("Album_Size_Show", false)

    // Settings switch 2: thumbnails are cropped to fill their cell (Center_Crop_Thumb, on by default).
    fun getSecondSwitchState(context: Context): Boolean =
        context.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getBoolean("Center_Crop_Thumb", true)

    // The slideshow's animations: value is the AnimationType of app.transformers (SlideTransitionN).
    fun getSortOptions(): ArrayList<LabeledItem> = arrayListOf(
        "Slide", "Fade", "Zoom out", "Depth", "Cube out", "Cube in", "Flip horizontal", "Flip vertical",
        "Rotate down", "Rotate up", "Accordion", "Reveal", "Slide up", "Zoom in", "Background to foreground",
        "Foreground to background", "Tablet", "Toss", "Spin", "Pop", "Fan", "Clock", "Door", "Cover",
        "Parallax", "Diagonal up", "Diagonal down", "Squeeze", "Swing", "Drop",
    ).mapIndexedTo(ArrayList()) { value, label -> LabeledItem(label, value) }

    // A length in seconds as m:ss, or h:mm:ss from an hour on: 75 gives 1:15.
    fun formatDuration(seconds: Int): String =
        if (seconds >= 3600) String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        else String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)

    // Megapixels of a size, e.g. 4000 x 3000 gives "(12.0 MP)".
    fun megapixels(size: Point): String = String.format(Locale.US, "(%.1f MP)", size.x.toLong() * size.y / 1_000_000f)

    // A byte count in B, KB, MB or GB (1024 based), e.g. 1536 gives "1.5 KB".
    fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    // A time in milliseconds (given as text) in the pattern, e.g. "dd.MM.yyyy"; "" when unreadable.
    fun formatDate(millis: String, pattern: String): String =
        millis.toLongOrNull()?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(Date(it)) } ?: ""

    // The root of a removable volume (SD card), e.g. "/storage/1A2B-3C4D"; "" when there is none (file operations).
    fun storageRoot(context: Context): String =
        context.getExternalFilesDirs(null).drop(1).firstOrNull { it != null }?.path?.substringBefore("/Android/data") ?: ""

    // The folders table of the database; a grid that was emptied removes its folders from it (media grid).
    fun glideCache(context: Context): app.photos.schema.FolderDao = AppDatabase.provider.getInstance(context)!!.getFolderDao()
}
